/*
 * Shows and hides the soft keyboard through the InputMethodManager system service, and estimates
 * whether it is showing. Each method does nothing, or returns false, when the service or the
 * window is not available.
 */
package com.talsanor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtil {

    /**
     * 打开键盘
     */
    public static void open(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
            imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

    }

    /**
     * 隐藏键盘
     */
    public static void close(View view, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reports the keyboard as shown when the input method manager is active and the window has a
     * focused view. peekDecorView does not create the decor view, so this returns false before one
     * exists.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputmanager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputmanager != null) {
                return inputmanager.isActive() && activity.getWindow().getCurrentFocus() != null;
            }
            return activity.getWindow().getCurrentFocus() != null;
        }
        return false;
    }
}
