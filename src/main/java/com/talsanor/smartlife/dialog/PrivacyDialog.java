/*
 * A bottom-anchored, full-width consent dialog that the user can only close with one of its two
 * buttons. Its message is joined from three string resources, and the middle part is coloured and
 * tappable. Each button dismisses the dialog first and then calls the optional listener. The
 * tappable text calls the listener without dismissing. The listener is read when a tap happens, so
 * it can be set at any point before the user acts.
 */
package com.talsanor.smartlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogPrivacyBinding;

import java.util.Objects;

public class PrivacyDialog extends Dialog {
    /**
     * Null until setListener is called, so every call site checks it first.
     */
    private onPrivacyDialogListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView on the next lines, or the window throws.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(LayoutInflater.from(getContext()));
        getWindow().setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // Hides the status bar while the dialog is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置为全屏
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        // Back presses and outside taps both do nothing, so onAgree or onCancel is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(getContext().getString(R.string.privacy_dialog_msg1));
        // start and end bracket the second string, so if msg1 has 10 chars and msg2 has 4, the
        // clickable and coloured range is 10..14.
        int start = spannable.length();
        spannable.append(getContext().getString(R.string.privacy_dialog_msg2));
        int end = spannable.length();
        spannable.append(getContext().getString(R.string.privacy_dialog_msg3));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Leaves the dialog open so the user can come back and still agree or cancel.
                if (PrivacyDialog.this.listener != null)
                    PrivacyDialog.this.listener.onSeePrivacy();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00bc9c")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.dialogPrivacyMessage.setText(spannable);
        // Without this movement method, the TextView would not deliver taps to the ClickableSpan.
        binding.dialogPrivacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.dialogPrivacyOk.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a handler that opens another
            // screen does not leave it showing.
            dismiss();
            if (listener != null) listener.onAgree();
        });
        binding.dialogPrivacyCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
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
