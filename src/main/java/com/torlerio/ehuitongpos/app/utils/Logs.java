/*
 * The level-named methods d, v, i, w and e have empty bodies, so calls to them write nothing; show
 * is what actually reaches Android's Log. It cuts the trimmed text into pieces of at most
 * maxLength characters. Each piece becomes its own log entry at the level chosen by one of the int
 * constants.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.util.Log;

/**
 * @Description 打印日志
 */
public class Logs {


    // 日志等级：VERBOSE < DEBUG < INFO < WARN < ERROR
    private static final int VERBOSE = 0;
    private static final int DEBUG = 1;
    private static final int INFO = 2;
    private static final int WARN = 3;
    private static final int ERROR = 4;
    private static final int maxLength = 3000; // 设定最大显示字符数

    // /////////////////////////////////////////////////////////////////// 输出控制 */
    // 以下方法不输出任何日志

    // debug 模式
    public static void d(String s) {
    }

    public static void d(String title, String s) {
    }

    public static void v(String s) {
    }

    public static void v(String title, String s) {
    }

    // info 模式
    public static void i(String s) {
    }

    public static void i(String title, String s) {
    }

    // warn 模式
    public static void w(String s) {
    }

    public static void w(String title, String s) {
    }

    // error 模式
    public static void e(String s) {
    }

    public static void e(String title, String s) {
    }

    // /////////////////////////////////////////////////////////////////// 输出细节 */
    public static void show(int type, String title, String s) {
        // A null s throws here. Example: 7000 characters after trimming give pieces [0,3000),
        // [3000,6000) and [6000,7000), so three entries. Each piece is trimmed again, so spaces at
        // a cut are dropped from the log.
        s = s.trim(); // 去前后空格
        int index = 0; // 当前分段起始位置

        while (index < s.length()) {
            String sub;
            if ((s.length() <= index + maxLength)) { // 最大容量内
                sub = s.substring(index);
            } else {
                if (index + maxLength > s.length()) {
                    sub = s.substring(index, s.length());
                } else {
                    sub = s.substring(index, index + maxLength);
                }
            }

            index += maxLength;
            // A type outside 0 to 4 matches no case, so that piece is skipped without output while
            // the loop still moves on.
            switch (type) {
                case VERBOSE:
                    Log.v(title, sub.trim());
                    break;
                case DEBUG:
                    Log.d(title, sub.trim());
                    break;
                case INFO:
                    Log.i(title, sub.trim());
                    break;
                case WARN:
                    Log.w(title, sub.trim());
                    break;
                case ERROR:
                    Log.e(title, sub.trim());
                    break;
            }
        }
    }

    /**
     * Same chunking, always at the info level under the fixed tag "debug". Text that is empty
     * after trimming logs nothing.
     */
    public static void show(String s) {
        s = s.trim();
        int index = 0;

        while (index < s.length()) {
            String sub;
            if ((s.length() <= index + maxLength)) { // 最大容量内
                sub = s.substring(index);
            } else {
                sub = s.substring(index, index + maxLength);
            }
            index += maxLength;
            Log.i("debug", sub.trim());
        }
    }


}
