package com.torlerio.ehuitongpos.app;

import com.jess.arms.http.log.RequestInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import timber.log.Timber;

public class HttpLogInterceptor extends RequestInterceptor {
    public static String TAG="HTTP";


    /**
     *  UniCode转换成中文
     * @param unicode
     * @return
     */
    public static String decode(String unicode) {
        if (unicode == null) {
            return null;
        }

        StringBuffer string = new StringBuffer();

        int len = unicode.length();

        for (int i = 0; i < len; i++) {
            char c=unicode.charAt(i);

            if (c == '\\' && i < (len - 0 - 5) && (unicode.charAt(i + 1) == 'u' || unicode.charAt(i + 1) == 'U')) {
                try {
                    string.append((char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16));

                    // Together with the loop's i++, this moves past all six characters of the
                    // escape.
                    i += 5;

                } catch (NumberFormatException e) {
                    // If the four characters are not hex, only the backslash is kept; the 'u' and
                    // the following characters are copied as plain text on later passes.
                    string.append(c);
                }

            } else {
                string.append(c);
            }

        }

        return string.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes its stream, which is why the response is rebuilt from content
        // before it is returned.
        String content = response.body().string();
        try {
            final Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
            // When there is no request body the buffer stays empty and an empty string is logged.
            String postInfo = buffer.readString(Charset.forName("UTF-8"));
            Timber.d("======================Request Start======================" );
            Timber.d("请求地址:" + request.url() );
            Timber.d("请求报文:" + postInfo );
            Timber.d("响应报文:" + decode(content) );
            Timber.d("响应状态:" + response.code() + " 响应时间:" + (t2 - t1) + "毫秒");
            Timber.d("=======================Request End=======================" );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response
                .newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

}
