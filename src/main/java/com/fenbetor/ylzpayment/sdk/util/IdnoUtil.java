/*
 * Validates an identity number in stages and returns the first failure message, or "" on success:
 * length, digits, area code, birth date, then the check character for 18-digit numbers.
 */
package com.fenbetor.ylzpayment.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验（GB 11643：地区码、出生日期、校验位）
 */
public class IdnoUtil {

    private static final String AREA = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91";
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODE = "10X98765432";

    /**
     * @return 校验通过返回""，否则返回错误信息
     * @throws ParseException 出生日期无法解析
     */
    public static String IDCardValidate(String idNo) throws ParseException {
        if (idNo == null || (idNo.length() != 15 && idNo.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15-digit number gets "19" inserted before its year digits, and 6 + 2 + 9 characters
        // make 17, so both lengths go through the same digit, area and date checks.
        String ai = idNo.length() == 18 ? idNo.substring(0, 17) : idNo.substring(0, 6) + "19" + idNo.substring(6);
        if (!ai.matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        if (!AREA.contains(ai.substring(0, 2))) {
            return "身份证号码地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        // Non-lenient parsing throws ParseException for an impossible date such as month 13, so
        // such a date comes out as an exception, not as a message.
        Date birthday = format.parse(ai.substring(6, 14));
        if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
            return "身份证号码出生日期无效";
        }
        if (idNo.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHT[i];
            }
            // Each of the 17 digits is multiplied by its weight, and sum % 11 indexes CHECK_CODE,
            // e.g. a remainder of 2 selects 'X'; toUpperCase lets a lowercase x pass.
            if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODE.charAt(sum % 11)) {
                return "身份证号码校验位错误";
            }
        }
        return "";
    }

}
