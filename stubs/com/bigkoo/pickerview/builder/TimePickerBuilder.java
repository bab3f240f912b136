/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served by a registry):
 * collects the picker's settings and builds a TimePickerView. Text sizes, typeface, divider and outside
 * colours are kept for the call chain; the plain picker shows platform defaults for them.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    /** The collected settings. */
    public static class Params {
        public Context context;
        public OnTimeSelectListener timeSelectListener;
        public View.OnClickListener cancelListener;
        public boolean[] type;
        public String title = "";
        public String cancelText;
        public String submitText;
        public int titleColor;
        public int bgColor;
        public boolean isDialog;
    }

    private final Params mParams = new Params();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mParams.context = context;
        mParams.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        mParams.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mParams.title = title;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mParams.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mParams.submitText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mParams.titleColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mParams.bgColor = color;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        mParams.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        mParams.cancelListener = listener;
        return this;
    }

    public TimePickerBuilder setTextBold(boolean bold) {
        return this;
    }

    public TimePickerBuilder setTypeface(Typeface typeface) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(float size) {
        return this;
    }

    public TimePickerBuilder setTitleSize(float size) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mParams);
    }
}
