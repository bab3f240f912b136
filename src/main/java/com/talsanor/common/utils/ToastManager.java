/*
 * Lazily created singleton that shows one toast at a time, using a context that initialize stores
 * weakly. initialize must run before any show method. Every show cancels the previous toast first.
 * Any exception, such as from a context never set or already cleared or from a bad resource id, is
 * swallowed, so nothing is shown.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastManager {
    private WeakReference<Context> mContext;
    private static ToastManager instance;

    private Toast mToast = null;


    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        mContext = new WeakReference<>(context);
    }

    public void cancel() {
        if (null != mToast) mToast.cancel();
    }

    private void show(String text, int duration) {
        try {
            cancel();
            mToast = Toast.makeText(mContext.get(), text, duration);
            mToast.show();
        } catch (Exception e) {
        }
    }

    public void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void show(int id) {
        try {
            show(mContext.get().getString(id));
        } catch (Exception e) {
        }
    }

    public void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public void showLong(int id) {
        try {
            showLong(mContext.get().getString(id));
        } catch (Exception e) {
        }
    }

    public void showMsgAndCode(int msg, int code) {
        try {
            // The code is passed as a format argument to the string resource, so the resource text
            // decides where it appears.
            showLong(mContext.get().getString(msg, code));
        } catch (Exception e) {
        }
    }

    public void showMsgWithCode(int msg, int code) {
        try {
            // The code is appended in parentheses, so 404 gives "message(404)".
            showLong(mContext.get().getString(msg) + "(" + code + ")");
        } catch (Exception e) {
        }
    }
}
