/*
 * Builds a string of the given length by drawing each character on its own from a fixed pool with
 * java.util.Random.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.util.Random;

/**
 * 随机产生指定长度的字符串
 */

public class RandomStrUtil {

    public static String getRandomString(int length) {
        String str = "ABCDEFGHIJKLMpqrstuvwNOPRSTUVWXklmnopqrstuvQRSTUVWXYZabcdefghijLMNOPQwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Characters that appear twice in the pool come up twice as often; a length of zero or
            // less gives an empty string.
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
