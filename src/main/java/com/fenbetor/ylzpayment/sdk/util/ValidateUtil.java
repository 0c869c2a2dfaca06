/*
 * Input checks for a mobile number and a national ID card number. The ID check is passed to
 * IdnoUtil.IDCardValidate, and its ParseException becomes a message.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.text.ParseException;
import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class ValidateUtil {

    /**
     * 验证手机号：1开头的11位数字
     */
    public static boolean validatePhone(String phone) {
        // Pattern.matches must match the whole string, so " 13812345678" or a 12-digit number
        // fails, and null returns false without reaching the regex.
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /**
     * 验证身份证号，通过返回""，否则返回错误信息
     */
    public static String validateIDCard(String idNo) {
        try {
            return IdnoUtil.IDCardValidate(idNo);
        } catch (ParseException e) {
            // Any ParseException from IDCardValidate becomes this fixed message, so the caller
            // always gets a String back.
            return "身份证号码出生日期无效";
        }
    }

}
