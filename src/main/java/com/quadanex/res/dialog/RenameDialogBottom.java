/*
 * Builder-style wrapper around a Dialog anchored to the bottom of the screen, full width with a
 * transparent window background. It holds a title, a message, an edit box and two buttons.
 * builder() must run first, because it inflates the layout and creates the Dialog that every
 * setter and show() use. Setters return this so calls can be chained. show() refuses to open while
 * the activity is finishing. On API 28 and later, when the dialog is not cancelable, it also opens
 * only if this activity is the top activity of the running task. The optional DisOrShowListener is
 * told when the dialog is shown and dismissed.
 */
package com.quadanex.res.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

public class RenameDialogBottom {

    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private LinearLayout mMessageLayout;
    private Activity mActivity;
    private Dialog mDialog;
    private TextView mNegativeButton;
    private TextView mPositiveButton;
    private EditText mEditText;
    private RelativeLayout mLinearLayout;
    private DisOrShowListener disOrShowListener;
    /**
     * Defaults to true; show() reads it to decide whether the top-activity check applies.
     */
    private boolean mIsCancelable = true;

    public void setDisOrShowListener(DisOrShowListener disOrShowListener) {
        this.disOrShowListener = disOrShowListener;
    }

    public RenameDialogBottom(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Must be called before any other method; the view fields and mDialog stay null until it runs.
     */
    public RenameDialogBottom builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rename_bottom, null);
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
        Window window = mDialog.getWindow();
        // A transparent window and zero decor padding let the layout's own background reach the
        // screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.horizontalMargin = 0f;          //设置左右间距为0
        window.setAttributes(p);
        // The listener field is read when the event fires, so setDisOrShowListener may be called
        // before or after builder().
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != disOrShowListener) {
                    disOrShowListener.dismiss();
                }
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != disOrShowListener) {
                    disOrShowListener.showing();
                }

            }
        });
        mDialog.setContentView(view);
        // 点击输入框右侧图标时清空内容
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (the order is left,
                // top, right, bottom).
                final Drawable drawable = mEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                // Acts only when the finger lifts, so a drag that merely starts over the icon does
                // not clear the text.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // True when the tap lands over the icon: with width 600, right padding 20 and a
                // 48-pixel icon, any x above 532 clears the text.
                if (motionEvent.getX() > mEditText.getWidth() - mEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mEditText.setText("");
                }
                // Always returns false so the EditText still handles the touch itself, for example
                // to take focus and place the cursor.
                return false;
            }
        });

        return this;
    }

    public RenameDialogBottom setCancelable(boolean cancelable) {
        this.mIsCancelable = cancelable;
        // Also stored in mIsCancelable because show() uses it.
        mDialog.setCancelable(cancelable);
        return this;
    }

    // 设置标题
    public RenameDialogBottom setTitle(String title) {
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(title);
        return this;
    }

    // 设置提示语句
    public RenameDialogBottom setMessage(String message) {
        mMessageLayout.setVisibility(View.VISIBLE);
        mMessageTextView.setText(message);
        return this;
    }

    public String getEditText() {
        // Returns the text with leading and trailing whitespace removed, so input of only spaces
        // gives an empty string.
        return mEditText.getText().toString().trim();
    }

    public RenameDialogBottom setLengthFilter(int maxLength) {
        //输入字符数
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // Replaces any filters already on the edit box with this single length limit.
        mEditText.setFilters(filters);
        return this;
    }

    // 设置输入框内容，最多保留16个字符
    public RenameDialogBottom setEditText(String edit) {
        mEditText.setVisibility(View.VISIBLE);
        // edit must not be null; a 20-character value keeps only its first 16 characters.
        if (edit.length() > 16) {
            edit = edit.substring(0, 16);
        }
        mEditText.setText(edit);
        if (!TextUtils.isEmpty(edit)) {
            // Puts the cursor after the last character; skipped for empty text, where there is
            // nothing to move past.
            mEditText.setSelection(edit.length());
        }
        return this;
    }

    // 设置输入框提示文字
    public RenameDialogBottom setEditTextHint(String hint) {
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint(hint);
        return this;
    }

    // 设置重命名最大输入字符数
    public RenameDialogBottom setEditTextMaxNum(int maxNum) {
        //输入字符数
        InputFilter[] filters = {new InputFilter.LengthFilter(maxNum)};
        mEditText.setFilters(filters);
        return this;
    }

    // 设置确定按钮背景
    public RenameDialogBottom setPositiveButtonBg(int resId) {
        // Besides changing the background, this hides the title.
        mTitleTextView.setVisibility(View.GONE);
        mPositiveButton.setBackgroundResource(resId);
        return this;
    }

    // 确定按钮的点击事件
    public RenameDialogBottom setPositiveButton(String text, final View.OnClickListener listener) {
        return setPositiveButton(text, listener, true);
    }


    /**
     * The caller's listener runs first; pass isNeedDismiss as false to keep the dialog open, for
     * example when the input is rejected.
     */
    public RenameDialogBottom setPositiveButton(String text, final View.OnClickListener listener, final boolean isNeedDismiss) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(v);
                }
                // Skips dismissal once the activity is finishing, when its window may already be
                // going away.
                if (isNeedDismiss && null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        });
        return this;
    }

    // 取消按钮的点击事件
    public RenameDialogBottom setNegativeButton(String text, final View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮既要响应自身的点击事件，也要响应用户自定义的事件
                dismiss();
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }


    public RenameDialogBottom setBgIsBottom() {
        return this;
    }

    public void show() {
        // The extra check applies only to non-cancelable dialogs on API 28 and later; in every
        // other case only the finishing test below decides.
        if (null != mActivity && !mActivity.isFinishing() && !mIsCancelable && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // Keeps the dialog from opening while another activity is in front.
            if (!isTopActivity(mActivity.getClass().getSimpleName(),mActivity)){
                return;
            }
        }
        if (null != mActivity && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public boolean isTopActivity(String cmdName, Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns the most recent task first; get(0) assumes at least one task
        // is returned.
        ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
        ComponentName componentName=cinfo.topActivity;
        String className=componentName.getClassName();
        String pkg=componentName.getPackageName();
        // A substring test, so the simple name "MainActivity" matches a top class named
        // "com.example.MainActivity".
        return className.contains(cmdName);
    }

    public interface DisOrShowListener {
        public void dismiss();

        public void showing();
    }


    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void showPositiveButton() {
        mNegativeButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
    }

    public void dismiss() {
        // Skipped while the activity is finishing; in that case the dialog is not dismissed here.
        if (null != mActivity && !mActivity.isFinishing()) {
            mDialog.dismiss();
        }
    }

    public void setPositiveButtonColor(int color) {
        mPositiveButton.setTextColor(color);
    }
}
