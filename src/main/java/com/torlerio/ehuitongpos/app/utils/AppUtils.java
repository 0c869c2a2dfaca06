/*
 * Reads this package's versionName from PackageManager, with flags 0.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.content.Context;

public class AppUtils {
    /**
     * versionName of this package, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none; that case becomes "".
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a name lookup failure, gives "" after printing the stack
            // trace.
            return "";
        }
    }
}
