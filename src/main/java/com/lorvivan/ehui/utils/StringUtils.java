package com.lorvivan.ehui.utils;

public class StringUtils {
    /**
     * True for null or "", whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
