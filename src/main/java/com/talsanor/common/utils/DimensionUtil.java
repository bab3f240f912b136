/*
 * Converts dimension values to pixels: apply and dp2px use the system-wide display metrics, while
 * dip2px and sp2px read the metrics of the given context's resources.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions; the overloads without a context use the system display metrics.
 */
public class DimensionUtil {

    public static float apply(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return apply(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. Negative results are truncated toward zero instead.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
