/*
 * String checks and formatters: an emptiness test that also treats the text "null" as empty,
 * validators for URLs with an IPv4 host, e-mail addresses, mobile numbers, MAC addresses and hex,
 * two version-string parsers, locale-aware number formatting, URL-encoding of Chinese characters,
 * and hex and list parsing. Several validators first pass input through isEmpty; no method keeps
 * state.
 */
package com.talsanor.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class StringUtil {

    /**
     * 是否存在为空
     *
     * @param strings string
     * @return true：存在为空
     */
    public static boolean hasEmpty(String... strings) {
        // Stops at the first empty entry; with no arguments the result is false.
        for (String str : strings) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 字符串是否为空
     *
     * @param s string
     * @return true：为空
     */
    public static boolean isEmpty(String s) {
        // Null, blank, "null" in any case after trimming, or the quoted form "\"null\"" untrimmed
        // all count as empty: " NULL " gives true.
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim()) || s.equalsIgnoreCase("\"null\"");
    }

    /**
     * 判断字符串的组成是否为数字
     */
    public static boolean isNumber(String s) {
        try {
            // Checks each character with Character.isDigit, so non-ASCII digits also pass.
            return TextUtils.isDigitsOnly(s);
        } catch (Exception e) {
            Timber.w(e);
        }
        return false;
    }

    /**
     * 验证url是否符合规定
     */
    public static boolean checkURL(String url) {
        String[] sUrl = url.split("//");
        if (sUrl.length == 2 && sUrl[0].matches("^((http[s]?):)")) {
            String[] rUrl = sUrl[1].split("\\.");
            if (rUrl.length == 4) {
                for (int i = 0; i < rUrl.length; i++) {
                    String ip = rUrl[i];
                    // Only the fourth piece may carry a port; a colon elsewhere fails the digit
                    // test.
                    if (i == 3 && ip.contains(":")) {
                        String[] splitIp = ip.split(":");
                        if (splitIp.length == 2 && TextUtils.isDigitsOnly(splitIp[1])) {
                            ip = splitIp[0];
                        } else {
                            return false;
                        }
                    }
                    if (TextUtils.isDigitsOnly(ip)) {
                        int numIp = Integer.parseInt(ip);
                        if (numIp < 0 || numIp > 255) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 验证邮箱是否合法
     */
    public static boolean checkMail(String mail) {
        String[] m = mail.split("@");
        if (m.length == 2 && m[0].matches("^([a-z0-9A-Z]+[-|.|_]?)+[a-z0-9A-Z]")) {
            String regex = "([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            return m[1].matches(regex);
        }
        return false;
    }

    /**
     * 验证手机号是否合法
     */
    public static boolean checkPhoneNum(String phone) {
        // Eleven digits starting with 1 and then 3 to 9, such as 13812345678.
        String regex = "^1[3-9][0-9]{9}$";
        return phone.matches(regex);
    }

    /**
     * 是否为MAC地址
     */
    public static boolean checkMacAddress(String s) {
        if (!isEmpty(s)) {
            // matches requires the whole string, so exactly six colon-separated hex pairs pass.
            String regex = "([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}";
            return s.matches(regex);
        }
        return false;
    }

    /**
     * 是否为数字、字母、逗号和-
     */
    public static boolean checkNumAndChar(String s) {
        if (!isEmpty(s)) {
            String regex = "[0-9a-zA-Z,-]*";
            return s.matches(regex);
        }
        return false;
    }

    /**
     * 是否为数字
     */
    public static boolean checkNumber(String s) {
        if (!isEmpty(s)) {
            String regex = "^[0-9]*$";
            return s.matches(regex);
        }
        return false;
    }


    /**
     * 判断是的十六进制字符串
     */
    public static boolean checkHexString(String s) {
        if (!isEmpty(s)) {
            String regex = "^[0-9a-fA-F]*$";
            return s.matches(regex);
        }
        return false;
    }

    /**
     * 返回 版本号
     */
    public static int getVersionNum(String version) {
        try {
            // Removes V, v, underscores, dots and spaces, then parses the remaining digits:
            // "V1.2.3" gives 123. Any other character or an int overflow leads to 0.
            if (version.contains("V")) {
                version = version.replace("V", "");
            }
            if (version.contains("v")) {
                version = version.replace("v", "");
            }
            if (version.contains("_")) {
                version = version.replace("_", "");
            }
            if (version.contains(".")) {
                version = version.replace(".", "");
            }
            if (version.contains(" ")) {
                version = version.replace(" ", "");
            }
            if (!version.isEmpty() && TextUtils.isDigitsOnly(version)) {
                return Integer.parseInt(version);
            }
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    /**
     * 保留1位小数，四舍五入
     *
     * @param number 数字
     * @return format：double one
     */
    public static String formatDoubleOne(double number) {
        // Uses the default locale, so the separator can be a comma; 3.14159 gives "3.1" in
        // English.
        return String.format(Locale.getDefault(), "%.1f", number);
    }

    /**
     * URLEncoder编码,只转化汉字
     *
     * @param source  要进行编码的字符串
     * @param charset 字符编码
     * @return 转化后的字符串
     * @throws UnsupportedEncodingException 编码异常
     */
    public static String URLEncodeCH(String source, String charset)
            throws UnsupportedEncodingException {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]+");
        Matcher m = p.matcher(source);
        // Encodes the first run of characters from U+4E00 to U+9FA5 and recurses; the encoded text
        // is ASCII, so each call finds the next run and recursion ends when none remain.
        if (m.find()) {
            return URLEncodeCH(
                    source.substring(0, m.start()) + URLEncoder.encode(m.group(), charset)
                            + source.substring(m.start() + m.group().length()),
                    charset);
        }
        return source;
    }

    /**
     * 统一格式化
     *
     * @param number 数字
     * @return format number
     */
    public static String formatNumber(long number) {
        // Chinese locales get plain digits; others get the default locale's grouping, so 1234567
        // becomes "1,234,567" in English.
        if (Locale.getDefault().toString().contains("zh")) {
            return Long.toString(number);
        } else {
            return NumberFormat.getInstance().format(number);
        }
    }

    /**
     * 统一格式化
     *
     * @param doubleNumber 数字
     * @param count        小数点保留
     * @return 格式化字符串
     */
    public static String formatNumber(double doubleNumber, int count) {
        StringBuilder pattern = new StringBuilder();
        if (Locale.getDefault().toString().contains("zh")) {
            pattern.append("#.");
        } else {
            pattern.append(",###.");
        }
        // Zero or negative counts become one fraction digit; the # marks drop trailing zeros, so
        // 1234.50 with count 2 gives "1,234.5" in English.
        if (count <= 0) {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            pattern.append("#");
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern.toString());
        return decimalFormat.format(doubleNumber);
    }

    public static List<Integer> stringToArray(String s) {
        List<Integer> array = new ArrayList<>();
        if (StringUtil.isEmpty(s)) {
            return array;
        } else {
            // Brackets are removed wherever they appear and spaces inside each piece: "[1, 2, 3]"
            // gives [1, 2, 3]; a non-integer piece throws NumberFormatException.
            s = s.replace("[", "");
            s = s.replace("]", "");
            String[] split = s.split(",");
            for (String value : split) {
                array.add(Integer.parseInt(value.replace(" ", "")));
            }
        }
        return array;
    }

    public static String toStringHex2(String s) {
        // Each pair of hex digits becomes one byte, so an odd trailing character is dropped; a
        // pair that fails to parse is logged and left as byte 0. "4142" decodes as UTF-8 to "AB".
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        try {
            s = new String(baKeyword, StandardCharsets.UTF_8);
        } catch (Exception e1) {
            Timber.w(e1);
        }
        return s;
    }

    public static int versionToInt(String version) {
        int vInt = 0;
        version = version.replace(" ", "");
        version = version.replace("V", "");
        version = version.replace("v", "");
        version = version.replace("_", "");
        String[] versionArr = version.split("\\.");
        for (String s : versionArr) {
            // Adds the components instead of joining them: "V1.2.3" gives 6 where getVersionNum
            // gives 123; an empty component, as in "1..2", throws NumberFormatException.
            vInt += Integer.parseInt(s);
        }
        return vInt;
    }
}
