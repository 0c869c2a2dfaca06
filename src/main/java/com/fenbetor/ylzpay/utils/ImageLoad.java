/*
 * Shows a network image in an ImageView on a background thread and caches decoded bitmaps per URL
 * in soft references, one cache per loader instance. Each call starts its own thread, and the
 * bitmap reaches the view through ImageView.post on the UI thread. The view's tag holds the last
 * URL requested, so a result is applied only if no later call has replaced that URL. An empty URL,
 * a failed download or a body that cannot be decoded shows the packaged default image instead.
 */
package com.fenbetor.ylzpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载：先读内存缓存，再从网络加载；失败时显示默认图标
 */
public class ImageLoad {
    private static final String DEFAULT_IMG = "onepay_sdk_ylz.png";
    private final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<>();
    private final Context mContext;

    public ImageLoad(Context context) {
        this.mContext = context;
    }

    /**
     * Call display on the UI thread, because the empty-URL branch sets the bitmap directly.
     */
    public void display(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            // Storing the empty value as the tag also cancels any pending load for this view: that
            // load's callback compares its URL with the tag and finds no match, e.g.
            // "a.png".equals("") is false.
            imageView.setTag(url);
            imageView.setImageBitmap(new ResourceUtil().getBitmap(mContext, DEFAULT_IMG));
            return;
        }
        // tag记录该控件最后请求的地址，复用的控件不会显示旧图片
        imageView.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // The map is locked for each read and write because several loader threads can run
                // at once. A soft reference the collector has cleared yields null, which leads to
                // a new download.
                synchronized (imageCache) {
                    SoftReference<Bitmap> ref = imageCache.get(url);
                    if (ref != null) {
                        bitmap = ref.get();
                    }
                }
                if (bitmap == null) {
                    byte[] data = NetUtils.getBytes(url);
                    if (data != null && data.length > 0) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    if (bitmap != null) {
                        synchronized (imageCache) {
                            imageCache.put(url, new SoftReference<>(bitmap));
                        }
                    }
                }
                final Bitmap bm = bitmap != null ? bitmap
                        : new ResourceUtil().getBitmap(mContext, DEFAULT_IMG);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bm);
                        }
                    }
                });
            }
        }).start();
    }
}
