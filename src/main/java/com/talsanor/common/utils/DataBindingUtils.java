/*
 * Sets an ImageView's picture from a drawable resource id.
 */
package com.talsanor.common.utils;

import android.widget.ImageView;

public class DataBindingUtils {

    public static void loadImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
