/*
 * Masks and reformats identifiers such as ID, card and phone numbers and SSIDs for display, and
 * checks password characters. Most masking methods turn null into an empty string and delegate to
 * sensitiveMsg, which keeps a fixed number of characters at each end and stars the middle.
 * sensitivePhone and sensitiveSsid first drop text before the first dot. No state is shared.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 敏感信息处理
 */

public class SensitiveDeal {

    /**
     * 身份证补充
     */
    public static String sensitiveIdNo(String content) {
        if (content == null) {
            return "";
        }
        return sensitiveMsg(content, 4);
    }

    /**
     * 保留首尾各 start 个字符，中间用星号替换
     */
    private static String sensitiveMsg(String content, int start) {
        String str = content;
        // Empty input skips masking and is returned as given.
        if (!StringUtils.isEmpty(str)) {
            String star = "";
            // Only strings longer than twice start are masked: with start 4, "ABCDEFGHIJ" (10
            // chars) becomes "ABCD**GHIJ", while an 8-character string comes back unchanged.
            if (str.length() > start * 2) {
                String start_str = str.substring(0, start);
                String end_str = str.substring(str.length() - start, str.length());
                for (int i = 0; i < str.length() - start * 2; i++) {
                    star += "*";
                }
                content = start_str + star + end_str;
            } else {
                content = str;
            }
        }

        return content;
    }

    /**
     * 手机银行卡补充
     */
    public static String sensitiveBankCode(String content) {
        if (content == null) {
            return "";
        }
        return sensitiveMsg(content, 4);
    }

    public static String sensitivePhone(String content) {
        if (content == null) {
            return "";
        }
        if (content.contains(".")) {
            // Keeps only the segment between the first and second dot, so "3500.ABCDEFGHI" is
            // masked as "ABCDEFGHI".
            content = content.split("\\.")[1];
        }
        return sensitiveMsg(content, 4);
    }

    public static String replaceCardNo(String orgid) {
        if (TextUtils.isEmpty(orgid))
            return "";
        if (orgid.startsWith("3500.")) {
            // replace removes every occurrence of the prefix, not only the leading one.
            return orgid.replace("3500.", "");
        } else {
            return orgid;
        }
    }

    public static boolean validateLoginPwdChar(String pwd) {
        try {

            String regEx = "[a-zA-Z0-9`~!@#$%^&*()_+-=\\x7b\\x7d\\x5b\\x5d\\x7c\\x5c:;\\x22'<,>.?/]+";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(pwd);
            return m.matches();
        } catch (Exception e) {
            // Any exception, including the one from matching a null password, yields false.
            return false;
        }
    }


    /**
     * 每四位插入一个空格
     */
    public static String formatToBankCard(String num) {

        if (num == null)
            return "";

        // The lookahead stops a space after a final group of four: "12345678" gives "1234 5678",
        // and "1234567890" gives "1234 5678 90".
        return num.replaceAll("(.{4})(?!$)", "$1 ");
    }

    public static String getLastNum(String card, int count) {
        if (card == null)
            return "";

        // A count larger than the length returns the whole string.
        if (card.length() < count)
            return card;

        return card.substring(card.length() - count, card.length());
    }


    public static String handleID(String id) {
        if (TextUtils.isEmpty(id)) return "";
        int len = id.length();
        // Always emits eleven stars whatever the length, so "1234567" becomes "123***********567".
        // Input under six characters gives an empty string.
        if (len >= 6) {
            StringBuilder idBuilder = new StringBuilder(id.substring(0, 3));
            idBuilder.append("***********");
            idBuilder.append(id.substring(len - 3, len));
            return idBuilder.toString();
        }
        return "";
    }


    /**
     * ssid脱敏，同时要将小数点前的3500.等去掉
     */
    public static String sensitiveSsid(String ssid) {
        String str = ssid;
        if (str != null) {
            if (str.contains(".")) {
                str = str.split("\\.")[1];
            }
            // Three characters are kept at each end, so "3500.ABCDEFG" becomes "ABC*EFG".
            return sensitiveMsg(str, 3);
        } else {
            return "";
        }


    }
}
