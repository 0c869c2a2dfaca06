/*
 * Loads images packaged as Java classpath resources under a fixed directory and decodes them into
 * Bitmaps.
 */
package com.fenbetor.ylzpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取打包在类路径下的图片（/com/fenbetor/ylzpay/res/），不依赖R资源
 */
public class ResourceUtil {
    private static final String RES_PATH = "/com/fenbetor/ylzpay/res/";

    /**
     * 图片不存在时返回null
     */
    public Bitmap getBitmap(Context context, String name) {
        // The leading "/" makes the path absolute from the classpath root, not relative to this
        // class's package.
        InputStream in = ResourceUtil.class.getResourceAsStream(RES_PATH + name);
        if (in == null) {
            PayLogs.d("ResourceUtil 没有图片:" + name);
            return null;
        }
        try {
            // decodeStream can itself return null for data it cannot decode; the stream is closed
            // in either case.
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
