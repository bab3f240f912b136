/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by a
 * registry). This app's copy hands the picker view to the listener as well.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The user confirmed date; v is the submit button. */
    void onTimeSelect(Date date, View v, TimePickerView picker);
}
