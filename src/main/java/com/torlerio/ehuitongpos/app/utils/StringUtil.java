package com.torlerio.ehuitongpos.app.utils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * True for null or "", a blank string is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 金额是否为零。空串或不是数字的文字也按零处理，例如 "0.00"、""、"abc" 都返回 true。
     */
    public static boolean isZero(String amount) {
        if (isEmpty(amount)) return true;
        try {
            return new BigDecimal(amount.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 统计 regex 在 text 中出现的次数，如 appearNumber("1+2+3", "\\+") 为 2。
     */
    public static int appearNumber(String text, String regex) {
        if (isEmpty(text)) return 0;
        int count = 0;
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
