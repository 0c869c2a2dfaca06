/*
 * Loads classpath resources relative to this class and decodes image resources into Bitmaps.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

    public static void main(String[] args) {
        new ResourceUtil().getResource("/com/fenbetor/ylzpayment/app/res/res.txt");
    }

    /**
     * Looks the image up under GlobalNames.packageURL + "/res/" and returns null if it is absent;
     * the finally block closes the stream whatever decoding does and ignores close errors.
     */
    public Bitmap getBitmap(String path) {
        InputStream in = getResource(GlobalNames.packageURL + "/res/" + path);
        if (in == null)
            return null;
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * A path that starts with '/' resolves from the classpath root, any other path from this
     * class's package; the result is null when nothing is found.
     */
    public InputStream getResource(String path) {
        return ResourceUtil.class.getResourceAsStream(path);
    }
}
