/*
 * Builds and runs a centered, full-width dialog from one inflated layout, with an optional title,
 * message, single-line input and two text buttons. The constructor only stores the activity.
 * builder() must run next, because it inflates the views, creates the Dialog and wires its
 * listeners, and every setter and show() works on the fields it fills. Setters return the instance
 * so calls can be chained, and show() then displays the dialog. Show and dismiss events are passed
 * to an optional DisOrShowListener, and show() and dismiss() do nothing once the activity is
 * finishing.
 */
package com.quadanex.res.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.control.R;

import java.util.List;

/**
 * 自定义dialog弹框
 */
public class RobotDialogBottom {

    /**
     * Activity that hosts the dialog; whether it is finishing decides whether show, dismiss and
     * the positive button's dismiss take effect.
     */
    private Activity mActivity;
    private Dialog mDialog;
    private RelativeLayout mLinearLayout;
    private TextView mTitleTextView;
    private LinearLayout mMessageLayout;
    private TextView mMessageTextView;
    private TextView mNegativeButton;
    private TextView mPositiveButton;
    private EditText mEditText;
    /**
     * Holds the last value passed to setCancelable; only show() reads it, to decide whether the
     * top-activity check applies. It defaults to true, so a dialog never made non-cancelable skips
     * that check.
     */
    private boolean mIsCancelable = true;
    /**
     * Both Dialog callbacks read this when their event happens, so it can be set before or after
     * builder().
     */
    private DisOrShowListener disOrShowListener;

    public RobotDialogBottom(Activity activity) {
        mActivity = activity;
    }

    /**
     * Call this once before any other method except setDisOrShowListener, because until then the
     * view fields and mDialog are null and the setters would throw.
     */
    public RobotDialogBottom builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_robot_bottom, null);

        // 获取自定义Dialog布局中的控件
        mLinearLayout = (RelativeLayout) view.findViewById(R.id.layout_bg);
        mTitleTextView = (TextView) view.findViewById(R.id.dialog_text_title);
        mMessageLayout = (LinearLayout) view.findViewById(R.id.dialog_text_message_layout);
        mMessageTextView = (TextView) view.findViewById(R.id.dialog_text_message);
        mNegativeButton = (TextView) view.findViewById(R.id.dialog_negative_button);
        mPositiveButton = (TextView) view.findViewById(R.id.dialog_positive_button);
        mEditText = (EditText) view.findViewById(R.id.dialog_edit_text);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mActivity, R.style.MyDialog);
        Window dialogWindow = mDialog.getWindow();
        // Replaces the window background with a fully transparent one, so only the inflated layout
        // is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Zero decor padding, together with the MATCH_PARENT width below, lets the content span
        // the whole screen width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.horizontalMargin = 0.0f;
        dialogWindow.setAttributes(lp);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (disOrShowListener != null) {
                    disOrShowListener.dismiss();
                }
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (disOrShowListener != null) {
                    disOrShowListener.showing();
                }

            }
        });
        mDialog.setContentView(view);
        // 点击输入框右侧图标时清空输入内容
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, which here is the
                // clear icon.
                Drawable drawable = mEditText.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (null == drawable) {
                    return false;
                }
                //不是抬起动作,不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                //如果座标位于图标区域,清除输入内容
                if (event.getX() > mEditText.getWidth() - mEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    mEditText.setText("");
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still run after a clear.
                return false;

            }
        });

        return this;
    }

    public void setDisOrShowListener(DisOrShowListener disOrShowListener) {
        this.disOrShowListener = disOrShowListener;
    }

    public RobotDialogBottom setCancelable(boolean cancelable) {

        // Stored as well as applied, because show() reads it later.
        mIsCancelable = cancelable;
        mDialog.setCancelable(cancelable);
        return this;
    }

    public RobotDialogBottom setTitle(String title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);
        return this;
    }


    public RobotDialogBottom setMessage(String msg) {
        mMessageLayout.setVisibility(View.VISIBLE);
        mMessageTextView.setText(msg);
        return this;
    }

    public String getEditText() {
        // Leading and trailing whitespace is removed, so input of only spaces gives an empty
        // string.
        return mEditText.getText().toString().trim();
    }

    public RobotDialogBottom setLengthFilter(int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        // Replaces the whole filter array, so a later call to this method or to setEditTextMaxNum
        // overrides this limit.
        mEditText.setFilters(filters);
        return this;
    }

    public RobotDialogBottom setEditText(String Value) {
        mEditText.setVisibility(View.VISIBLE);
        // Text is cut to 16 characters before it is shown, e.g. a 20-character value keeps its
        // first 16; a null value throws here.
        if (Value.length() > 16) {
            Value = Value.substring(0, 16);
        }
        mEditText.setText(Value);
        if (!TextUtils.isEmpty(Value)) {
            mEditText.setSelection(Value.length());//将光标移至文字末尾
        }
        return this;
    }

    public RobotDialogBottom setEditTextHint(String Value) {
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint(Value);
        return this;
    }

    public RobotDialogBottom setEditTextMaxNum(int editTextMaxNum) {
        InputFilter[] filters = {new InputFilter.LengthFilter(editTextMaxNum)};
        // Same effect as setLengthFilter: the filter array is replaced by a single length limit.
        mEditText.setFilters(filters);
        return this;
    }


    public RobotDialogBottom setPositiveButtonBg(int pro) {
        // Besides setting the button background, this hides the title.
        mTitleTextView.setVisibility(View.GONE);
        mPositiveButton.setBackgroundResource(pro);
        return this;
    }

    public RobotDialogBottom setPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener, true); // default dismiss when pos btn clicked
    }

    public RobotDialogBottom setPositiveButton(String text, final View.OnClickListener listener, final boolean isNeedDismiss) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first; the dialog then closes only if isNeedDismiss
                // is set and the activity is not finishing.
                if (listener != null) {
                    listener.onClick(v);
                }

                if (isNeedDismiss) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        return this;
    }

    public RobotDialogBottom setNegativeButton(String text, final View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the positive button, this always calls dismiss() before the caller's
                // listener, with no option to keep the dialog open.
                dismiss();

                // 点击监听
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        if (mActivity != null && !mActivity.isFinishing()) {
            // On API 28 and later, a non-cancelable dialog is shown only while its activity is the
            // top activity of the foreground task; every other case shows it directly.
            if (!mIsCancelable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (isTopActivity(mActivity.getClass().getSimpleName(), mActivity)) {
                    mDialog.show();
                }
            } else {
                mDialog.show();
            }
        }
    }

    public boolean isTopActivity(String activityName, Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the first running task only, and compares its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfos.get(0).topActivity;
        String cmpNameTemp = cn.getClassName();
        // This is a substring test, so any top class name that contains the simple name matches,
        // e.g. "MainActivity" inside "com.example.MainActivity".
        return cmpNameTemp.contains(activityName);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Hides the negative button so that the positive button is the only one left.
     */
    public void showPositiveButton() {
        mNegativeButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
    }

    public void dismiss() {
        // Skips dismissing while the activity is finishing, as show() does.
        if (mActivity != null && !mActivity.isFinishing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Receives the dialog's show and dismiss events as wired in builder(), including dismissals
     * caused by a back-key cancel while the dialog is cancelable.
     */
    public interface DisOrShowListener {
        void showing();

        void dismiss();
    }

    public void setPositiveButtonColor(int num) {
        // Takes a color value, not a resource id, because it goes straight to setTextColor.
        mPositiveButton.setTextColor(num);
    }



}
