/*
 * Shows a bottom-anchored, full-width privacy prompt that back presses and outside touches cannot
 * close. Its message is built from three string resources, and only the middle one is blue and
 * tappable. The link and both buttons only forward to the listener, each checking it for null at
 * tap time. Nothing here dismisses the dialog, so the listener must do that.
 */
package com.talsanor.smartlife.robot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogPrivacyBinding;

import java.util.Objects;

public class PrivacyDialog extends Dialog {
    private onPrivacyDialogListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature to be called before setContentView, so this must stay
        // ahead of the content being set below.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        getWindow().setContentView(binding.getRoot());
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(getContext().getString(R.string.privacy_dialog_msg1));
        // start and end bound the second string only. For example, if the first part is 10
        // characters and the second is 6, both spans cover indices 10 to 16.
        int start = span.length();
        span.append(getContext().getString(R.string.privacy_dialog_msg2));
        int end = span.length();
        span.append(getContext().getString(R.string.privacy_dialog_msg3));
        // The click span and the colour span share the same range, so the blue text is exactly the
        // tappable area.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSeePrivacy();
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#0b85fd")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.dialogPrivacyMessage.setText(span);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan, so
        // onSeePrivacy would never fire.
        binding.dialogPrivacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps made before setListener is called do nothing.
        binding.dialogPrivacyOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
        });
        binding.dialogPrivacyCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setListener(onPrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface onPrivacyDialogListener {
        void onAgree();

        void onCancel();

        void onSeePrivacy();
    }
}
