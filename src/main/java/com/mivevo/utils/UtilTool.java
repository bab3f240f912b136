/*
 * Static helpers for a device protocol and the Android UI around it. They convert between
 * little-endian bytes, 16-bit and 32-bit values, hex text and 8-bit binary text. Two CRC-16
 * routines and a byte sum build checksums. Smaller helpers place a dialog, post Handler messages,
 * open the app's settings screen and build a fade-in animation. The methods share no state: the
 * only cross-calls are into the constant tables and small converters such as byteToShort, parseHex
 * and toBinaryString.
 */
package com.mivevo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UtilTool {

    /**
     * Bit-to-character lookup used by toBinaryString.
     */
    final static char[] digits = {
            '0', '1'
    };
    private static List<String> mComList = new ArrayList<String>();

    /**
     * Computes a reflected CRC-16 with polynomial 0xA001 and start value 0xFFFF over every byte.
     * It returns the result as four uppercase hex digits, low byte first. For example, a CRC of
     * 0x1234 becomes "3412", and a three-digit 0xABC is padded to "0abc" and returned as "BC0A".
     */
    public static String Make_CRC(byte[] b) {
        byte[] a = new byte[b.length];
        short index;
        int Crc = 0xffff;
        int Polynomial = 0xA001;
        for (int i = 0; i < b.length; i++) {
            a[i] = b[i];
        }
        for (int j = 0; j < a.length; j++) {
            // Bytes are signed, so adding 256 gives the 0..255 value expected by the XOR.
            index = (short) a[j];
            if (index < 0) {
                index += 256;
            }
            Crc = Crc ^ index;
            for (int i = 8; i != 0; i--) {
                if ((Crc & 0x0001) != 0) {
                    Crc = Crc >> 1 ^ Polynomial;
                } else {
                    Crc >>= 1;
                }
            }
        }
        String cr = Integer.toHexString(Crc);
        if (cr.length() == 4) {
            String c = cr.substring(2, 4) + cr.substring(0, 2);
            cr = c;
        } else if (cr.length() == 3) {
            String str = "0" + cr;
            cr = str.substring(2, 4) + str.substring(0, 2);
        } else if (cr.length() <= 2) {
            // A one- or two-digit CRC such as 0xAB is padded to "00AB" and becomes "AB00".
            String str = ("000" + cr).substring(cr.length() - 1);
            cr = str.substring(2, 4) + str.substring(0, 2);
        }

        return cr.toUpperCase();
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space, so the result ends with a space; an
     * empty array gives "".
     */
    public static String toHexString(byte[] bytes) {
        String string = "";
        for (int i = 0; i < bytes.length; i++) {
            string += String.format("%02X ", bytes[i]);
        }
        return string;
    }

    /**
     * Little-endian: 0x1234 gives {0x34, 0x12}. The arithmetic shift also gives the right bytes
     * for negative shorts.
     */
    public static byte[] shortToByte(short number) {
        int temp = number;
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Integer(temp & 0xff).byteValue();
            /**右移8位，取下一个字节**/
            temp = temp >> 8;
        }
        return b;
    }


    /**
     * Reads b[0] as the low byte and b[1] as the high byte, so {0x34, 0x12} gives 0x1234. Values
     * above 0x7FFF come back negative.
     */
    public static short byteToShort(byte[] b) {
        short s = 0;
        short s0 = (short) (b[0] & 0xff);// 最低位
        short s1 = (short) (b[1] & 0xff);
        s1 <<= 8;
        s = (short) (s0 | s1);
        return s;
    }

    /**
     * Keeps the sign of the short, so low 0xFF and high 0xFF give -1, whereas getUnsignedShort
     * gives 65535.
     */
    public static int parseData(byte low, byte high){
        byte[] bytes = {low, high};
        return byteToShort(bytes);
    }

    public static void Sleep(long mis) {
        try {
            Thread.sleep(mis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching the exception cleared, so callers can
            // still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    public static String byteToString(byte[] b) {
        String str = null;
        try {
            str = new String(b, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Accepts lowercase digits only: "0a1f" gives {0x0A, 0x1F}. Any uppercase or non-hex character
     * returns null, and an odd trailing character is ignored.
     */
    public static byte[] hexToBytes(String hexString) {

        if (hexString == null || hexString.equals("")) {
            return null;
        }
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            // because two characters form a hex value.
            int hightIndex = "0123456789abcdef".indexOf(hexString.charAt(k));
            int lowbit = "0123456789abcdef".indexOf(hexString.charAt(k + 1));
            if (hightIndex == -1 || lowbit == -1) {
                return null;
            }
            byteArray[i] = (byte) ((hightIndex << 4) | lowbit);
            k += 2;
        }
        return byteArray;
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing first lets both cases of input match the uppercase table in charToByte.
        hexString = hexString.toUpperCase().trim();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByte(hexChars[pos]) << 4) | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Masking with 0xff turns the signed byte into 0..255 first, so -1 gives "11111111".
     */
    public static String byteToBinaryString(byte value) {
        //将byte转换成8位二进制字符串
        String binaryString = (toBinaryString((short) (value & 0xff)));
        return binaryString;
    }

    /**
     * Only the low 8 bits count: 0x1A5 gives "10100101".
     */
    public static String byteToBinaryString(int value) {
        //将低8位转换成8位二进制字符串
        String binaryString = (toBinaryString((short) (value & 0xff)));
        return binaryString;
    }

    /**
     * Nibble-driven CRC-16 over the first len bytes of checkdata, using TABLE1021: each byte feeds
     * its low nibble first and then its high nibble. len must not exceed the array length. The
     * returned value is the full int complement, so its upper 16 bits are all ones and callers
     * need to mask with 0xFFFF.
     */
    public static int check_crc16(byte[] checkdata, int len)
    {
        int crc16=0xFFFF;
        int count=0;
        while(count<len)
        {
            crc16=(crc16>>4)^TABLE1021[parseHex((byte) ((checkdata[count]&0xf)^(crc16&0xf)))%16];
            // The shift of a negative byte carries in sign bits, but parseHex and % 16 keep only
            // the low nibble, which here is the byte's high nibble XOR the CRC's low nibble.
            crc16=(crc16>>4)^TABLE1021[parseHex((byte) ((checkdata[count]>>4)^(crc16&0xf)))%16];
            count++;
        }
        return ~crc16;
    }

    /**
     * Always fills exactly 8 characters from the low 8 bits, so charPos is 0 when the loop ends
     * and higher bits are dropped.
     */
    public static String toBinaryString(int i) {
        char[] buf = new char[8];
        int charPos = 8;

        do {
            buf[--charPos] = digits[i & 1];
            i >>>= 1;
        } while (charPos > 0);

        return new String(buf, charPos, (8 - charPos));
    }

    /**
     * Anchors the dialog to the top-right or top-left corner, with x and y offsets measured from
     * that corner. It sets a fixed height of 500 px. The flags value replaces any existing flags.
     * Because dimAmount is 0, FLAG_DIM_BEHIND produces no visible dimming, and
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen. Any failure, for example a
     * dialog without a window, is only logged.
     */
    public static void setDialogAttributes(Dialog si, boolean right, int dialog_x, int dialog_y) {
        try {
            Window localWindow = si.getWindow();
            android.view.WindowManager.LayoutParams widget = localWindow.getAttributes();
            // 右上角显示
            if (right == true) {
                widget.gravity = Gravity.RIGHT | Gravity.TOP;
            }
            // 左上角显示
            else {
                widget.gravity = Gravity.LEFT | Gravity.TOP;
            }
            widget.x = dialog_x;
            widget.y = dialog_y;
            widget.height = 500;
            widget.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            widget.alpha = 1F;
            widget.dimAmount = 0F;
            localWindow.setAttributes(widget);    //设置生效
        } catch (Exception e) {
            Log.e("info", "setWinAttributes", e);
        }
    }
    // low 低位， high 高位
    public static String getBinaryString(byte low, byte high) {
        Log.i("info", "low："+low+" high:"+high);

        String ss = "";
        String s = "";
        if (high == 0) {
            ss = "00000000";
        } else if (high < 0) {
            // A negative int's binary string has 32 characters, and substring(24) keeps its last
            // 8, which are the byte's two's-complement bits.
            ss = Integer.toBinaryString(high);
            ss = ss.substring(24, ss.length());
        } else if (high > 0) {
            ss = Integer.toBinaryString(high);
            int length = ss.length();
            if (length < 8) {
                for (int i = 0; i < 8 - length; i++) {
                    ss = "0".concat(ss);
                }
            }
        }

        if (low != 0) {
            if (low < 0) {
                s = Integer.toBinaryString(low);
                s = s.substring(24, s.length());
            } else if (low > 0) {
                s = Integer.toBinaryString(low);
                int length = s.length();
                if (length < 8) {
                    for (int i = 0; i < 8 - length; i++) {
                        s = "0".concat(s);
                    }
                }
            }
        } else {
            s = "00000000";
        }
        return ss + s;
    }

    /**
     * arg1 is always set to 1, which lets receivers tell these messages from the empty ones of the
     * other overload. With a null handler the message is simply dropped.
     */
    public static void sendMessage(Handler handler, int param, Object obj){
        Message message = new Message();
        if (obj!=null) message.obj = obj;
        message.arg1 = 1;
        message.what = param;
        if (handler != null)
            handler.sendMessage(message);
    }

    public static void sendMessage(Handler handler, int param){
        if (handler != null){
            handler.sendEmptyMessage(param);
        }
    }

    public static void jumptoAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // This flag is needed when context is not an Activity. The intent opens this app's detail
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
    /**
     * A one-second fade from transparent to opaque that runs once and does not persist after it
     * ends.
     */
    public static AlphaAnimation animation(){

        AlphaAnimation alphaAnimation = new AlphaAnimation(0 , 1);
        alphaAnimation.setDuration(1000);// 设置动画显示时间
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setStartOffset(0);
        return alphaAnimation;
    }

    /**
     * Nibble table for check_crc16: entry n equals n * 0x1081, for example 2 gives 0x2102 and 15
     * gives 0xF78F.
     */
    public static final int[] TABLE1021 =
            {
                    0x0000, 0x1081, 0x2102, 0x3183,
                    0x4204, 0x5285, 0x6306, 0x7387,
                    0x8408, 0x9489, 0xa50a, 0xb58b,
                    0xc60c, 0xd68d, 0xe70e, 0xf78f
            };

    /**
     * Lowercase hex with no separators: (byte) 0xAB gives "ab". Null or empty input gives null,
     * and the & 0x0f removes sign bits left by the shift.
     */
    public static String bytes2Hex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            builder.append(HEXES[aByte >> 4 & 0x0f]);
            builder.append(HEXES[aByte & 0x0f]);
        }
        return builder.toString();
    }

    private final static char[] HEXES = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    /**
     * Integer.parseInt takes either case, so "FF" gives 255, stored as (byte) -1. A non-hex pair
     * throws NumberFormatException, and an odd trailing character is ignored.
     */
    public static byte[] hex2Bytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        char[] hexChars = hexString.toCharArray();
        byte[] result = new byte[hexChars.length / 2];
        for (int i = 0; i < result.length; i++) {
            String charStr = "" + hexChars[i * 2] + hexChars[i * 2 + 1];
            result[i] = (byte) Integer.parseInt(charStr, 16);
        }
        return result;
    }

    /**
     * 字符为'1'时返回1，否则返回0.
     */
    public static int charToBit(char c) {
        return (c == '1' ? 1 : 0);
    }

    /**
     * 将有符号字节转换成无符号整数
     */
    public static int parseHex(byte data) {
        // Example: -1 becomes 255.
        int i = data;
        if (i < 0) {
            i += 256;
        }
        return i & 0xff;
    }

    /**
     * Since a byte is -128..127, this returns the byte's signed value as an int.
     */
    public static int parseHexs(byte data) {
        int i = data;
        if (i > 127) {
            i -= 256;
        }
        return i;
    }

    /**
     * Reads four bytes little-endian as an unsigned 32-bit value: {0x01, 0, 0, 0x80} gives
     * 2147483649. The masks remove sign bits that the shifts carry in from negative bytes, and
     * data needs at least four entries.
     */
    public static long getUInt32(byte[] data) {
        return (long)((data[0] & 255) | (data[1] << 8 & '\uffff') | (data[2] << 16 & 16777215) | (data[3] << 24 & -1)) & 0xFFFFFFFFL;
    }

    public static int getUnsignedShort(byte low,byte high) {
        return  byteToShort(new byte[]{low,high}) & 0xFFFF;
    }

    /**
     * Sums every byte except the last, as signed values. The low 8 bits are the same as for an
     * unsigned sum, so {0x01, 0xFF, x} gives 0. A buffer of one byte or none gives 0.
     */
    public static byte getByteSumLowByte(byte[] buffer) {
        int total = 0;
        for (int i = 0; i < buffer.length - 1; i++) {
            total = total + buffer[i];
        }
        return (byte) (total&0xFF);
    }

    public static int getUnsignedByte(byte data) {
        return data & 0xFF;
    }
}
