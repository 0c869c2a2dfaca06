/*
 * Shows images in an ImageView, with the lookup running on a background thread in three steps.
 * First it checks an in-memory soft-reference cache keyed by URL, then a file under external
 * storage named by the URL's MD5, and finally it downloads the bytes through
 * HttpUtil.sendSSLHttpPostByByte. A downloaded image is stored in both caches, while a file hit is
 * stored in memory only. The view's tag holds the requested URL, and a result is applied only if
 * the tag still matches, so a view reused for another URL does not get a stale image.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenbetor.ylzpayment.sdk.config.HttpConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：图片加载
 */
public class ImageLoad {
    /**
     * Synchronized because worker threads write to it concurrently. The soft references let the
     * garbage collector clear bitmaps under memory pressure, and the lookup then falls through to
     * the file cache. The map is per instance.
     */
    Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(
            new HashMap<String, SoftReference<Bitmap>>());
    Context mContext;

    public ImageLoad(Context context) {
        this.mContext = context;
    }

    /**
     * 添加图片到缓存
     *
     * @param path
     * @param bitmap
     */
    public void addBitmapToCache(String path, Bitmap bitmap) {
        SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
        imageCache.put(path, softReference);
    }

    /**
     * Resolved once at class load. The directory itself is created only when the first image is
     * saved.
     */
    private static final String CACHE_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/ylzpayImg";

    public void display(final ImageView mImageView, final String url) {

        // An empty tag can never equal a real URL, so any load still running for this view will
        // not overwrite the placeholder.
        if (TextUtils.isEmpty(url)) {
            mImageView.setTag("");
            mImageView.setImageBitmap(new ResourceUtil()
                    .getBitmap("jktpay_sdk_ylz.png"));
            return;
        }
        mImageView.setTag(url);
        // Every display call starts its own thread, and there is no queue or limit on how many run
        // at once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                //**读取内存
                Bitmap bitmap = getBitmapFromCache(url);
                //**如果没有，从本地读取
                if (bitmap == null) {
                    bitmap = getBitmapFromLocal(url);
                    //**若本地读取成功，加入内存缓存
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                    }
                }
                //**如果本地没有，去请求服务端加载图片
                if (bitmap == null) {
                    // Starting from an empty array means a failed download skips decoding and
                    // leaves bitmap null.
                    byte[] bt = new byte[0];
                    try {
                        bt = HttpUtil.sendSSLHttpPostByByte("", url,
                                HttpConfig.HTTP_CONNECTION_TIMEOUT,
                                HttpConfig.HTTP_SO_TIMEOUT, "123");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bt != null && bt.length > 0) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeByteArray(bt, 0,
                                bt.length,
                                new BitmapFactory.Options());
                    }
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                        setBitmapToLocal(url, bitmap);
                    }
                }
                final Bitmap bMap = bitmap;
                if (bMap != null) {
                    // By now the view may have been given a different URL. Comparing tags drops
                    // results that are out of date.
                    if (((String) mImageView.getTag()).equals(url)) {
                        // ImageView must be updated on the UI thread, so the change is posted to
                        // the view.
                        mImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                mImageView.setImageBitmap(bMap);
                            }
                        });
                    }
                } else {
                    //**失败，显示默认图片
                    if (((String) mImageView.getTag()).equals(url)) {
                        // Both a failed download and a failed decode end with the bundled
                        // placeholder image.
                        mImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                mImageView.setImageBitmap(new ResourceUtil()
                                        .getBitmap("jktpay_sdk_ylz.png"));
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 获取内存中保存的图片
     *
     * @param path
     */
    public Bitmap getBitmapFromCache(String path) {
        // A missing entry and a reference the garbage collector has cleared both return null.
        SoftReference<Bitmap> reference = imageCache.get(path);
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    /**
     * 从本地文件中获取图片
     *
     * @param path
     */
    public Bitmap getBitmapFromLocal(String path) {
        FileInputStream in = null;
        try {
            // The file name is the MD5 of the path, the same rule setBitmapToLocal uses, so saved
            // files are found again.
            String fileName = MD5Utils.getMD5String(path);
            File file = new File(CACHE_PATH, fileName);
            in = new FileInputStream(file);
            // A missing file throws and is caught, giving null. decodeStream also returns null for
            // data it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return null;
    }

    /**
     * 保存图片到本地文件
     *
     * @param imgUrl
     * @param bitmap
     */
    public void setBitmapToLocal(String imgUrl, Bitmap bitmap) {
        // 替换本地
        FileOutputStream out = null;
        try {
            String fileName = MD5Utils.getMD5String(imgUrl);
            File file = new File(CACHE_PATH, fileName);
            File dirFile = file.getParentFile();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            out = new FileOutputStream(
                    file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Close errors are printed and swallowed, so they cannot replace the result or exception of
     * the try block.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
