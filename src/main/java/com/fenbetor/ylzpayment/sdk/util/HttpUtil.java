/*
 * Sends JSON requests to the payment server as HTTP POSTs and returns the response body as text or
 * bytes. The map-based sendHttpPost signs the request through SignUtil with a fresh 20-character
 * random key and sends it via sendSSLHttpPost, then saves any signTn the server returns into the
 * shared static PayWomen.getSignTn. When GlobalNames.isEncrypt is set, sendSSLHttpPost decrypts
 * the response with that same key. On errorcode 00014 it calls getTn to refresh the token,
 * re-signs the request and calls itself again. getTn sends through sendSSLHttpPostNoCheckTn, which
 * skips that check, so a token refresh never starts another refresh.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.YLZPayAssistEx;
import com.fenbetor.ylzpayment.sdk.config.HttpConfig;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.aes.AES;
import com.fenbetor.ylzpayment.sdk.util.charparser.SignUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONObject;

/**
 * 类描述：与服务器端交互工具类.
 */
public class HttpUtil {

	/**
	 * Asks the server for a new signTn. It returns true only when the errorcode is "00000", and in
	 * that case stores entity.signTn into PayWomen.getSignTn first. Any other code, or any
	 * exception, returns false and leaves the stored token as it was.
	 */
	public static boolean getTn() {

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		// 设置密钥
		String key = RandomStrUtil.getRandomString(20);
		// 拼接参数
		Map<String, Object> param = new HashMap<String, Object>();

		try {

			// The current token is sent along with the merchant fields. The service name
			// "userToken" selects the token operation.
			param.put("sign",PayWomen.getSignTn);
			param.put("mId",PayWomen.mid);
			param.put("signType", "RSA");
			param.put("service", "userToken");
			param.put("ol", PayWomen.mOl);

			// When isEncrypt is set, param travels as AES ciphertext under the random key.
			// Otherwise it is embedded as a nested JSON object.
			paramsMap.put("param", GlobalNames.isEncrypt?AES.encrypt(key,
					new Gson().toJson(param)):param);
			// The AES key itself is RSA-encrypted with the public key, so only the server can
			// recover it and read param.
			paramsMap.put("key", RSA.encrypt(key, GlobalNames.publicKey,
					"UTF-8"));
			// The NoCheckTn variant is used here so that a 00014 reply cannot call back into
			// getTn. The same key is passed so the response can be decrypted.
			String response = sendSSLHttpPostNoCheckTn(new Gson().toJson(paramsMap), GlobalNames.serverRoot, HttpConfig.HTTP_CONNECTION_TIMEOUT, HttpConfig.HTTP_SO_TIMEOUT, key);
			// An empty body makes Gson return null. The get below then throws, the exception is
			// caught, and the method returns false.
			Map<String, Object> resultMap = gson.fromJson(response, Map.class);
			if(resultMap.get("errorcode") != null) {
				if("00000".equals(resultMap.get("errorcode"))) {
					// This assumes entity is a JSON object holding a signTn string. A different
					// shape fails the cast and ends in the catch.
					PayWomen.getSignTn = (String)((Map<String, Object>)resultMap.get("entity")).get("signTn");
					return true;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;

	}


    /**
     * Posts data over HttpsURLConnection and returns the body as one string. A ConnectException
     * becomes a YlzHttpException with a fixed message, and every other exception becomes one that
     * carries the cause's message.
     */
    @SneakyThrows
    public static String httpsRequest(String data, String url)   {

        StringBuffer buffer = new StringBuffer();
        HttpsURLConnection con = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers and trust managers makes the TLS context use the platform
            // defaults.
            sslContext.init(null, null, new SecureRandom());
            // 从上述SSLContext对象中得到SSLSocketFactory对象
            SSLSocketFactory ssf = sslContext.getSocketFactory();

            URL url1= new URL(url);

            con= (HttpsURLConnection)url1.openConnection();

            con.setSSLSocketFactory(ssf);

            con.setDoOutput(true);

            con.setDoInput(true);

            con.setUseCaches(false);

            con.setRequestMethod("POST");

            // A null data still sends a POST, but with no request body.
            if(data!=null){

                OutputStream outputStream=con.getOutputStream();

                outputStream.write(data.getBytes("UTF-8"));

                outputStream.close();

            }
            InputStream inputStream=con.getInputStream();

            InputStreamReader inputStreamReader=new InputStreamReader(inputStream,"utf-8");

            BufferedReader bufferedReader= new BufferedReader(inputStreamReader);
            String str=null;
            // readLine drops the line breaks, so a multi-line body comes back joined into a single
            // line.
            while((str=bufferedReader.readLine())!=null){
                buffer.append(str);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
            con.disconnect();
        }
        catch(ConnectException ce){
            throw new YlzHttpException("连接服务器超时!");
        } catch (Exception e) {
            throw new YlzHttpException("连接服务器失败："+e.getMessage());
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return buffer.toString();

    }


	/**
	 * 发送http post请求
	 * 
	 * @param data
	 * @param key
	 */
	public static String sendHttpPost(String data,String key) throws YlzHttpException {
	
		// Uses the configured server root and the default connect and socket timeouts.
		return sendHttpPost(data,GlobalNames.serverRoot, HttpConfig.HTTP_CONNECTION_TIMEOUT, HttpConfig.HTTP_SO_TIMEOUT,key);
	}

	/**
	 * 发送http post请求
	 * 
	 * @param data
	 * @param url
	 * @param connectionTimeout
	 * @param socketTimeout
	 * @param key
	 */
	public static String sendHttpPost(String data, String url, int connectionTimeout, int socketTimeout,String key) throws YlzHttpException {
		// Every sendHttpPost overload ends up in sendSSLHttpPost, so they all share its decryption
		// and token-retry behaviour.
		return sendSSLHttpPost(data, url, connectionTimeout, socketTimeout,key);
	}

	/**
	 * 请求服务端
	 * 
	 * @param data
	 * @param url
	 * @param key
	 */
	public static String sendHttpPost(String data, String url,String key) throws YlzHttpException {
		Logs.d("connect", "请求中.......");
		String response = sendHttpPost(data, url, HttpConfig.HTTP_CONNECTION_TIMEOUT, HttpConfig.HTTP_SO_TIMEOUT,key);
		Logs.d("connect", "请求结果：" + response);
		Logs.d("connect", "========connect end==========");

		return response;
	}

	/**
	 * 请求服务端
	 *
	 * @param map
	 */
	public static Map sendHttpPost(Map map) throws YlzHttpException {

		// Signs the map, posts it to the server root, and returns the parsed JSON response. It
		// also refreshes the stored signTn whenever the response carries one.
		String url = GlobalNames.serverRoot;
		Logs.d("connect", "========connect start==========");
		Logs.d("connect", "加密前：" + new Gson().toJson(map));
		// A new key is made for each request. The same key must reach sendSSLHttpPost, because it
		// decrypts the response.
		String key = RandomStrUtil.getRandomString(20);
		String data = "";
		// Until a token exists, the RSA-signed request form is built. Once PayWomen.getSignTn
		// holds a value, the token-based form is used instead.
		if(TextUtils.isEmpty(PayWomen.getSignTn)) {
			data = SignUtil.getRsaRequest(map, key);
		} else {
			data = SignUtil.getRequest(map, key);
		}
		Logs.d("connect", "加密后：" + new Gson().toJson(map));

		Logs.d("connect", "请求中.......");

		String responseStr = sendHttpPost(data, url, HttpConfig.HTTP_CONNECTION_TIMEOUT, HttpConfig.HTTP_SO_TIMEOUT,key);

		Logs.d("connect", "请求结果：" + responseStr);

		Logs.d("connect", "========connect end==========");
		// Gson returns null for an empty body, so callers must handle a null result.
		Map<String, Object> responseMap = new Gson().fromJson(responseStr, Map.class);
		if(responseMap != null) {
			Map<String, Object> entity = (Map)responseMap.get("entity");
			if(entity != null) {
				String signTn = (String)entity.get("signTn");
				// Only a non-empty signTn replaces the stored one. A response without it keeps the
				// current token.
				if(!TextUtils.isEmpty(signTn)){
					PayWomen.getSignTn = signTn;
				}
			}
		}
		return responseMap;
	}

	/**
	 * 发送POST请求
	 * 
	 * @param data
	 * @param url
	 * @param connectionTimeout
	 * @param socketTimeout
	 */
	@SneakyThrows
	public static String sendHttpPostReal(String data, String url,
			int connectionTimeout, int socketTimeout) {
		// A plain Apache client is used here, not SSLHelper's. No vc or pf headers are added and
		// no decryption is applied, and the empty tn and userid headers are still sent.
		String result = null;
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		httpPost.addHeader("tn", "");
		httpPost.addHeader("userid", "");
		StringEntity stringEntity = new StringEntity(data, "UTF-8");
		httpPost.setEntity(stringEntity);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectionTimeout);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
			HttpResponse response = httpClient.execute(httpPost);
			// Only status 200 is read. Any other status throws, and the message includes the full
			// status line.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStreamReader inputStreamReader = new InputStreamReader(response.getEntity().getContent());
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				StringBuffer stringBuffer = new StringBuffer();
				String str = "";
				while ((str = bufferedReader.readLine()) != null) {
					stringBuffer.append(str);
				}
				result = stringBuffer.toString();
			} else {
				throw new YlzHttpException("网络连接失败,状态码:"
						+ String.valueOf(response.getStatusLine()));
			}
		} catch (YlzHttpException e2) {
			throw new YlzHttpException(e2.getMessage());

		} catch (HttpHostConnectException e2) {
			throw new YlzHttpException("网络连接失败,请检查本地网络");
		} catch (ConnectTimeoutException e2) {
			throw new YlzHttpException("连接超时-C");
		} catch (SocketTimeoutException e2) {
			throw new YlzHttpException("连接超时-S");
		} finally {
			// Each call builds its own client and shuts its connection manager here, so
			// connections are never reused across calls.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 发送Https post请求
	 * 
	 * @param data
	 * @param url
	 * @param key
	 */
	public static String sendHttpsPost(String data, String url,String key) {

		// Same as sendSSLHttpPost, with the default timeouts.
		return sendSSLHttpPost(data, url, HttpConfig.HTTP_CONNECTION_TIMEOUT,
				HttpConfig.HTTP_SO_TIMEOUT,key);
	}

	/**
	 * 发送Https post请求
	 * 
	 * @param jsonObj
	 * @param url
	 * @param key
	 */
	public static String sendHttpsPost(JSONObject jsonObj, String url,String key) {

		return sendHttpsPost(jsonObj.toString(), url, key);
	}

	/**
	 * 发送Https post请求
	 * 
	 * @param data
	 * @param url
	 * @param connectionTimeout
	 * @param socketTimeout
	 * @param key
	 */
	@SneakyThrows
	public static String sendSSLHttpPost(String data, String url,
			int connectionTimeout, int socketTimeout,String key) {
		// Posts data through the client that SSLHelper configures. The body is decrypted with key
		// when isEncrypt is set. A 00014 errorcode triggers one token refresh and a re-sent
		// request; every other errorcode, or none, returns the result as it is.
		String result = null;
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		HttpClient httpClient = SSLHelper.getSSLHttpClient();
		try {
			// vc carries the SDK version code and pf is fixed at "1". Both are sent on every SSL
			// request.
			httpPost.addHeader("vc", YLZPayAssistEx.getVersonCode());
			httpPost.addHeader("pf", "1");
			//添加tn，userid
			httpPost.addHeader("tn", "");
			httpPost.addHeader("userid", "");
			// 构建消息实体
			StringEntity stringEntity = new StringEntity(data.toString(),
					"UTF-8");
			httpPost.setEntity(stringEntity);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					connectionTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT,
					socketTimeout);
			HttpResponse response = httpClient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStreamReader inputStreamReader = new InputStreamReader(
						response.getEntity().getContent());
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				StringBuffer stringBuffer = new StringBuffer();
				String str = "";
				while ((str = bufferedReader.readLine()) != null) {
					stringBuffer.append(str);
				}

                result = stringBuffer.toString();
                // With encryption on, the body is AES ciphertext under the same key used for the
                // request. Otherwise the raw text is returned.
                if(GlobalNames.isEncrypt) {
                    result = AES.decrypt(key, stringBuffer.toString());
                }

				//错误码00014时重新获取tn并重发请求
				Gson gson = new Gson();
				// Only the top-level errorcode is inspected. A body that isn't JSON makes Gson
				// throw, and that exception is not mapped to YlzHttpException.
				Map<String, String> map = gson.fromJson(result, Map.class);
				if (!TextUtils.isEmpty(map.get("errorcode"))){

					if (map.get("errorcode").equals("00014")){
						// If the refresh fails, the original 00014 response is returned to the
						// caller.
						if(getTn()){
							// The outgoing data is parsed again. Every top-level key except mId,
							// signType, key, param, ol and sign is copied into a TreeMap, which
							// keeps the copied keys in sorted order for signing.
							map = gson.fromJson(data, Map.class);
							Iterator iter = map.keySet().iterator();
							Map<String, String> requestdata=new TreeMap<>();
							while (iter.hasNext()) {
								String key1 = (String) iter.next();
								if(!key1.equals("mId") && !key1.equals("signType") && !key1.equals("key")
										&& !key1.equals("param") && !key1.equals("ol")
										&& !key1.equals("sign")){
									requestdata.put(key1, map.get(key1));
								}
							}
							// Re-signed with the token-based form and the same key, so the retried
							// response can still be decrypted.
							String message = SignUtil.getRequest(requestdata, key);
							// The retry uses its own client through the recursive call. Another
							// 00014 after a successful refresh repeats the cycle.
							return sendSSLHttpPost(message, url, connectionTimeout, socketTimeout, key);
						}
						return result;
					}else {
						return result;
					}

				}else {
					return result;
				}

			} else {
				throw new YlzHttpException("网络连接失败,状态码:"
						+ String.valueOf(response.getStatusLine()));
			}
		} catch (YlzHttpException e2) {
			throw new YlzHttpException(e2.getMessage());

		} catch (HttpHostConnectException e2) {
			throw new YlzHttpException("网络连接失败,请检查本地网络");
		} catch (ConnectTimeoutException e2) {
			throw new YlzHttpException("连接超时-C");
		} catch (SocketTimeoutException e2) {
			throw new YlzHttpException("连接超时-S");
		} finally {
			// Runs after the return inside try, including after the recursive retry, so this
			// call's client is always shut down.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 发送Https post请求
	 * 
	 * @param jsonObj
	 * @param url
	 * @param key
	 */
	public static String sendSSLHttpPost(JSONObject jsonObj, String url,String key) {

		// Serializes the JSONObject and uses the default timeouts.
		return sendSSLHttpPost(jsonObj.toString(), url,
				HttpConfig.HTTP_CONNECTION_TIMEOUT,
				HttpConfig.HTTP_SO_TIMEOUT,key);
	}

	/**
	 * 发送Https post请求
	 * 
	 * @param data
	 * @param url
	 * @param connectionTimeout
	 * @param socketTimeout
	 * @param key
	 */
	@SneakyThrows
	public static byte[] sendSSLHttpPostByByte(String data, String url,
			int connectionTimeout, int socketTimeout, String key) {

		// Same request setup as sendSSLHttpPost, but the 200 body is returned as raw bytes. No
		// decryption is done and errorcode is not checked. ImageLoad uses it for image downloads.
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		HttpClient httpClient = SSLHelper.getSSLHttpClient();
		try {
			httpPost.addHeader("vc", YLZPayAssistEx.getVersonCode());
			httpPost.addHeader("pf", "1");
			//添加tn，userid
			httpPost.addHeader("tn", "");
			httpPost.addHeader("userid", "");
			// 构建消息实体
			StringEntity stringEntity = new StringEntity(
					data.toString(), "UTF-8");
			httpPost.setEntity(stringEntity);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					connectionTimeout);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					socketTimeout);
			HttpResponse response = httpClient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return InputStreamUtils.InputStreamTOByte(response.getEntity()
						.getContent());
			} else {
				throw new YlzHttpException("网络连接失败,状态码:"
						+ String.valueOf(response.getStatusLine()));
			}
		} catch (YlzHttpException e2) {
			throw new YlzHttpException(e2.getMessage());

		} catch (HttpHostConnectException e2) {
			throw new YlzHttpException("网络连接失败,请检查本地网络");
		} catch (ConnectTimeoutException e2) {
			throw new YlzHttpException("连接超时-C");
		} catch (SocketTimeoutException e2) {
			throw new YlzHttpException("连接超时-S");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 发送Https post请求
	 *
	 * @param data
	 * @param url
	 * @param connectionTimeout
	 * @param socketTimeout
	 * @param key
	 */
	@SneakyThrows
	private static String sendSSLHttpPostNoCheckTn(String data, String url,
											int connectionTimeout, int socketTimeout,String key) {
		// Identical to sendSSLHttpPost except that the errorcode check is left out. getTn relies
		// on this.
		String result = null;
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "application/json");
		httpPost.addHeader("Accept", "application/json");
		HttpClient httpClient = SSLHelper.getSSLHttpClient();
		try {
			httpPost.addHeader("vc", YLZPayAssistEx.getVersonCode());
			httpPost.addHeader("pf", "1");
			//添加tn，userid
			httpPost.addHeader("tn", "");
			httpPost.addHeader("userid", "");
			// 构建消息实体
			StringEntity stringEntity = new StringEntity(data.toString(),
					"UTF-8");
			httpPost.setEntity(stringEntity);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					connectionTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT,
					socketTimeout);
			HttpResponse response = httpClient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				InputStreamReader inputStreamReader = new InputStreamReader(
						response.getEntity().getContent());
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				StringBuffer stringBuffer = new StringBuffer();
				String str = "";
				while ((str = bufferedReader.readLine()) != null) {
					stringBuffer.append(str);
				}

				result = stringBuffer.toString();
				if(GlobalNames.isEncrypt) {
					result = AES.decrypt(key, stringBuffer.toString());
				}

				return result;

			} else {
				throw new YlzHttpException("网络连接失败,状态码:"
						+ String.valueOf(response.getStatusLine()));
			}
		} catch (YlzHttpException e2) {
			throw new YlzHttpException(e2.getMessage());

		} catch (HttpHostConnectException e2) {
			throw new YlzHttpException("网络连接失败,请检查本地网络");
		} catch (ConnectTimeoutException e2) {
			throw new YlzHttpException("连接超时-C");
		} catch (SocketTimeoutException e2) {
			throw new YlzHttpException("连接超时-S");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
