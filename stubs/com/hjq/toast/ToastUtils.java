/*
 * Stand-in for Toaster (com.hjq.toast.ToastUtils), not served by a registry: shows the text as an Android
 * Toast in the style and at the place that were set, on the main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;

public final class ToastUtils {
    private static Application application;
    private static BlackToastStyle style;
    private static int gravity = -1, xOffset, yOffset;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(BlackToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(int id) {
        checkInit();
        // An id with no resource throws here, whereas the library catches that and shows the
        // number as text.
        show(application.getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) return;
        Runnable r = () -> {
            if (current != null) current.cancel();
            Toast toast = new Toast(application);
            if (style != null) {
                TextView view = style.createView(application);
                view.setText(text);
                toast.setView(view);
            } else {
                toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            }
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            current = toast;
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else new Handler(Looper.getMainLooper()).post(r);
    }

    private static void checkInit() {
        if (application == null) throw new IllegalStateException("ToastUtils has not been initialized");
    }
}
