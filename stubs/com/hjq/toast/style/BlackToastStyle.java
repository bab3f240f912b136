/*
 * Stand-in for Toaster's black toast style (com.hjq.toast.style.BlackToastStyle), not served by a registry:
 * white text on a dark rounded box.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class BlackToastStyle {
    public TextView createView(Context context) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xEC000000);
        bg.setCornerRadius(10 * density);
        view.setBackground(bg);
        return view;
    }
}
