package com.mivevo.utils;

import android.util.Log;

public  class ByteUtils {
    // Decodes up to the first zero byte; yields an empty string when no zero byte is present
    public static String byteToStr(byte[] chars) {

        int flagIndex = 0;
        // A null array throws inside the try, so the error is logged and an empty string is
        // returned.
        try {
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == 0) {
                    flagIndex = i;
                    break;
                }
            }
            return new String(chars, 0, flagIndex, "UTF-8");

        } catch (Exception e) {
            Log.e("Robot",
                    "toStr: ---- >>>>> Exception  " + e);
            return "";
        }

    }


}
