/*
 * Loads font files from the app's assets once and reuses them. Each of the five fixed faces is
 * cached in its own field on first request, and setTypeface caches faces for any other asset path
 * in a map. The shared instance lives in a holder class, so it is created on the first getInstance
 * call.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例设计模式
 *
 */
public class TypefaceManager {

    private static final String TYPEFACE_CHANNEL_NOMAL = "fonts/MIUI EX Nomal_0.ttf";
    private static final String TYPEFACE_CHANNEL_BOLD = "fonts/MIUI EX Bold_0.ttf";
    private static final String TYPEFACE_VIOLATION = "fonts/DIN ALTERNATE BOLD.TTF";
    private static final String TYPEFACE_NUM = "fonts/Kmedium.ttf";
    private static final String TYPEFACE_DDC_BOLD = "fonts/D-DINCondensed-Bold-num.otf";


    private Typeface typeface_channel_nomal = null;
    private Typeface typeface_channel_bold = null;
    private Typeface typeface_main_violation = null;
    private Typeface typeface_num = null;
    private Typeface typeface_ddc_bold = null;

    private static class TypefaceHolder {
        private static final TypefaceManager INSTANCE = new TypefaceManager();
    }

    public static TypefaceManager getInstance() {
        return TypefaceHolder.INSTANCE;
    }


    /**
     * Only the context's assets are read. The face loaded on the first call is returned on every
     * later call, whatever context is passed then.
     */
    public Typeface getTypefaceChannelNomal(Context mContext) {

        if (typeface_channel_nomal == null) {
            typeface_channel_nomal = Typeface.createFromAsset(mContext.getAssets(), TYPEFACE_CHANNEL_NOMAL);
        }
        return typeface_channel_nomal;
    }

    public Typeface getTypefaceChannelBold(Context mContext) {

        if (typeface_channel_bold == null) {
            typeface_channel_bold = Typeface.createFromAsset(mContext.getAssets(), TYPEFACE_CHANNEL_BOLD);
        }
        return typeface_channel_bold;
    }

    public Typeface getTypefaceViolation(Context context) {

        if (typeface_main_violation == null) {
            typeface_main_violation = Typeface.createFromAsset(context.getAssets(), TYPEFACE_VIOLATION);
        }
        return typeface_main_violation;
    }

    public Typeface getTypefaceNum(Context context) {

        if (typeface_num == null) {
            typeface_num = Typeface.createFromAsset(context.getAssets(), TYPEFACE_NUM);
        }
        return typeface_num;
    }

    /**
     * Shares the typeface_num cache with getTypefaceNum(Context), so whichever runs first loads
     * the face and both reuse it. This overload sets the face on tv and returns nothing.
     */
    public void getTypefaceNum(TextView tv) {

        if (typeface_num == null) {
            typeface_num = Typeface.createFromAsset(tv.getContext().getAssets(), TYPEFACE_NUM);
        }
        tv.setTypeface(typeface_num);
    }

    public Typeface getTypefaceDdcBold(Context context) {

        if (typeface_ddc_bold == null) {
            typeface_ddc_bold = Typeface.createFromAsset(context.getAssets(), TYPEFACE_DDC_BOLD);
        }
        return typeface_ddc_bold;
    }

    /**
     * Shares the typeface_ddc_bold cache with the Context overload and applies the face to tv
     * directly.
     */
    public void getTypefaceDdcBold(TextView tv) {

        if (typeface_ddc_bold == null) {
            typeface_ddc_bold = Typeface.createFromAsset(tv.getContext().getAssets(), TYPEFACE_DDC_BOLD);
        }
        tv.setTypeface(typeface_ddc_bold);
    }

    /**
     * Cache for setTypeface, keyed by asset path and created on the first call.
     */
    private Map<String, Typeface> initTypeface;

    public void setTypeface(TextView tv, String path) {
        if (initTypeface == null) {
            initTypeface = new HashMap<>();
        }
        if (!initTypeface.containsKey(path)) {
            Typeface typeface = Typeface.createFromAsset(tv.getContext().getAssets(), path);
            // A null or default face is not cached and leaves tv unchanged, so the same path is
            // loaded again on the next call.
            if (typeface == null || Typeface.DEFAULT.equals(typeface)) return;
            initTypeface.put(path, typeface);
        }
        tv.setTypeface(initTypeface.get(path));
    }
}
