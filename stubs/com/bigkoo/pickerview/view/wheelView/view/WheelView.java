/*
 * Stand-in for Android-PickerView's WheelView (com.bigkoo.pickerview, not served by a registry): one
 * wheel of numbers, built on the platform NumberPicker.
 */
package com.bigkoo.pickerview.view.wheelView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The numbers min..max, two digits each. */
    public void setRange(int min, int max) {
        setMinValue(min);
        setMaxValue(max);
        setFormatter(value -> value < 10 && value >= 0 ? "0" + value : String.valueOf(value));
    }
}
