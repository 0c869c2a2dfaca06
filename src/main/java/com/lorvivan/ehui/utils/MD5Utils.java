package com.lorvivan.ehui.utils;

import com.torlerio.ehuitongpos.app.utils.MD5Util;

public class MD5Utils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes. MD5Util takes a new MessageDigest per call, so this is
     * safe from several threads.
     */
    public static String getMD5String(String s) {
        return MD5Util.encrypt(s);
    }
}
