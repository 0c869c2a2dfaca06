/*
 * Turns Chinese text into pinyin initials through one shared instance. Each character is encoded
 * as GB2312, and its two bytes are combined into one code. That code is then looked up in the
 * sorted BOUNDS table, which picks a letter from INITIALS.
 */
package com.fenbetor.ylzpayment.sdk.util.charparser;

import java.nio.charset.Charset;

/**
 * <br>
 * 类描述: 汉字转拼音首字母。GB2312 一级汉字按拼音排序，按其区位码所在区间得出首字母；
 * 二级汉字及其它字符原样保留（字母转小写）。例如 "工商银行" 得到 "gsyh"。
 */
public class CharacterParser {

    /**
     * Holds 24 sorted bounds, one more than the 23 letters in INITIALS. Range i is [BOUNDS[i],
     * BOUNDS[i+1]), so BOUNDS[i + 1] stays in range for the last letter. A code below the first
     * bound or at or above the last matches no range.
     */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    /**
     * Eagerly created shared instance that getInstance returns; the parser keeps no per-call state
     * in fields.
     */
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组转拼音首字母
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            // Null input gives "", and empty input also falls through to "".
            return "";
        }
        Charset gb2312 = Charset.forName("GB2312");
        for (char c : chs.toCharArray()) {
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            // The default result is the lowercased character, kept when no range matches, so "A"
            // gives "a" and digits pass through.
            char letter = Character.toLowerCase(c);
            // Only non-ASCII characters that encode to exactly two GB2312 bytes are looked up.
            if (c > 127 && bytes.length == 2) {
                // The first byte becomes the high byte. Masking with 0xff stops a byte above 0x7f
                // from sign-extending into a negative int.
                int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
                for (int i = 0; i < INITIALS.length(); i++) {
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        letter = INITIALS.charAt(i);
                        break;
                    }
                }
            }
            buffer.append(letter);
        }
        return buffer.toString();
    }

}
