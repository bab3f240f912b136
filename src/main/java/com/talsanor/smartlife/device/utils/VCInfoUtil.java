/*
 * Holds one SharedPreferences handle in a static field and stores an error-voice flag in it.
 * initialize must be called with a Context first. Until then, isErrorVoice returns false and
 * setErrorVoice writes nothing. A private accessor also compares a stored version number with
 * VERSION; when the stored one is lower, it runs the upgrade hook and then records the new number.
 */
package com.talsanor.smartlife.device.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VCInfoUtil {
    /**
     * Shared by every caller and set once by initialize.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String SP_NAME_VC = "talsanor.sp.vc";
    private static final String VERSION_KEY = "vc.version";
    private static final String KEY_MIF_TIME = "mif_time";
    private static final String KEY_ERROR_VOICE = "error_voice";
    private static final int VERSION = 1;

    public static void initialize(Context context) {
        // The first call wins; later calls, even with another Context, keep the existing handle.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(SP_NAME_VC, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences getSharedPreferences() {
        if (mSharedPreferences != null) {
            int newVersion = VERSION;
            int oldVersion = getVersion(mSharedPreferences);
            if (newVersion > oldVersion) {
                onUpdateSP(mSharedPreferences, oldVersion, newVersion);
                setVersion(mSharedPreferences, newVersion);
            }
        }
        return mSharedPreferences;
    }

    private static void onUpdateSP(SharedPreferences sharedPreferences, int oldVersion, int newVersion) {

    }

    private static void setVersion(SharedPreferences sharedPreferences, int version) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(VERSION_KEY, version);
        editor.apply();
    }

    private static int getVersion(SharedPreferences sharedPreferences) {
        if (sharedPreferences.contains(VERSION_KEY)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(VERSION_KEY, VERSION);
            editor.apply();
        }
        // An absent key reads as VERSION.
        return sharedPreferences.getInt(VERSION_KEY, VERSION);
    }

    public static boolean isErrorVoice(){
        if (mSharedPreferences != null){
            // An absent key reads as true, so the flag is on until something stores false.
            return mSharedPreferences.getBoolean(KEY_ERROR_VOICE, true);
        }
        return false;
    }

    public static void setErrorVoice(boolean isError) {
        if (mSharedPreferences != null){
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(KEY_ERROR_VOICE, isError);
            // apply writes to disk in the background, but isErrorVoice sees the new value at once
            // through the same handle.
            editor.apply();
        }
    }

}
