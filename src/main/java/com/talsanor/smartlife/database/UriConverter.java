/*
 * Converts a Uri to text for storage, writing a null Uri as an empty string, and parses stored
 * text back into a Uri.
 */
package com.talsanor.smartlife.database;

import android.net.Uri;

import androidx.room.TypeConverter;

/**
 * 转换uri
 */
public class UriConverter {
    @TypeConverter
    public static Uri revertUri(String value) {
        return Uri.parse(value);
    }

    @TypeConverter
    public static String converterUri(Uri value) {
        if (value == null) {
            return "";
        } else {
            return value.toString();
        }
    }
}
