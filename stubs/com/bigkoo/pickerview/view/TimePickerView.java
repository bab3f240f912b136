/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by a registry): a
 * dialog with a title, cancel/submit buttons and one wheel for each field the type shows (year, month,
 * day, hour, minute, second), laid out from the picker layouts in the app's resources.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.wheelView.view.WheelView;
import com.quadanex.control.R;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] WHEELS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final TimePickerBuilder.Params mParams;
    private final Dialog mDialog;
    private final ViewGroup mContainer;
    private final WheelView[] mWheels = new WheelView[WHEELS.length];

    public TimePickerView(TimePickerBuilder.Params params) {
        mParams = params;
        Context context = params.context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, null);
        ViewGroup contentContainer = root.findViewById(R.id.content_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        View topBar = inflater.inflate(R.layout.include_pickerview_topbar, contentContainer, false);
        View time = inflater.inflate(R.layout.pickerview_time, contentContainer, false);
        // The picker (top bar over the wheels) sits in a FrameLayout, so callers may give it FrameLayout params.
        android.widget.LinearLayout column = new android.widget.LinearLayout(context);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.addView(topBar);
        column.addView(time);
        contentContainer.addView(column);
        mContainer = column;
        if (params.bgColor != 0) column.setBackgroundColor(params.bgColor);

        TextView title = time.findViewById(R.id.tvTitle);
        title.setText(params.title);
        if (params.titleColor != 0) title.setTextColor(params.titleColor);
        TextView cancel = topBar.findViewById(R.id.btnCancel);
        TextView submit = topBar.findViewById(R.id.btnSubmit);
        if (params.cancelText != null) cancel.setText(params.cancelText);
        if (params.submitText != null) submit.setText(params.submitText);

        Calendar now = Calendar.getInstance();
        for (int i = 0; i < WHEELS.length; i++) {
            WheelView wheel = time.findViewById(WHEELS[i]);
            mWheels[i] = wheel;
            wheel.setRange(RANGES[i][0], RANGES[i][1]);
            boolean shown = params.type == null || (i < params.type.length && params.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        setDate(now);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCancelable(true);
        cancel.setOnClickListener(v -> {
            if (params.cancelListener != null) params.cancelListener.onClick(v);
            mDialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            if (params.timeSelectListener != null) {
                params.timeSelectListener.onTimeSelect(getTime().getTime(), v, this);
            }
            mDialog.dismiss();
        });
    }

    /** The time the wheels show; fields that are not shown keep today's value. */
    public Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mWheels.length; i++) {
            if (mWheels[i].getVisibility() != View.VISIBLE) continue;
            int value = mWheels[i].getValue();
            calendar.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        return calendar;
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < mWheels.length; i++) {
            int value = date.get(FIELDS[i]);
            mWheels[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
