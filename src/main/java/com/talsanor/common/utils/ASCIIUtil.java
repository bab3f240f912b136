/*
 * Converts between text and strings of two hex digits per character.
 */
package com.talsanor.common.utils;

public class ASCIIUtil {
    /**
     * Ascii转字符串
     *
     * @return 字符串
     */
    public static String asciiToString(String value) {
        StringBuilder sbu = new StringBuilder();
        // Reads two hex digits per character, so "4142" gives 'A' then 'B'; an odd length throws
        // at the last substring.
        for (int i = 0; i < value.length(); i += 2) {
            sbu.append((char) Integer.parseInt(
                    value.substring(i, i + 2)//16进制转整数
                    , 16));
        }
        return sbu.toString();
    }

    /**
     * 字符串转Ascii
     *
     * @return Ascii值
     */
    public static String stringToAscii(String value) {
        StringBuilder sbu = new StringBuilder();
        char[] chars = value.toCharArray(); //拆分字符
        for (char aChar : chars) {
            // A char above 0xFF gives more than two digits, so such text does not round-trip
            // through asciiToString.
            sbu.append(toHex(aChar, 2));//转为16进制
        }
        return sbu.toString();
    }

    /**
     * @param serialNum 顺序号
     * @param length    长度
     * @return 16进制
     */
    public static String toHex(int serialNum, int length) {
        return String.format("%0" + length + "x", serialNum + 0);
    }
}
