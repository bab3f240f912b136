/*
 * Bottom-anchored, full-width feedback dialog with two options. Choosing one dismisses the dialog
 * and then reports 1 or 2 to the optional listener.
 */
package com.talsanor.smartlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogFeedbackBinding;

import java.util.Objects;

/**
 * 意见反馈
 */
public class FeedbackDialog extends Dialog {
    private final DialogFeedbackBinding binding;
    private OnOkBtnClickListener listener;

    public FeedbackDialog(Context context) {
        super(context);
        // Inflated in the constructor, so the binding exists before onCreate attaches it to the
        // window.
        binding = DialogFeedbackBinding.inflate(getLayoutInflater());
    }

    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams para = getWindow().getAttributes();
        para.width = WindowManager.LayoutParams.MATCH_PARENT;
        para.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(para);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        binding.feedback1.setOnClickListener(view -> onSelect(1));
        binding.feedback2.setOnClickListener(view -> onSelect(2));
    }

    /**
     * Dismisses first, then notifies. The select value is 1 or 2, matching the two options, and
     * nothing is reported when no listener is set.
     */
    private void onSelect(int select) {
        dismiss();
        if (listener != null) {
            listener.onClick(select);
        }
    }

    public interface OnOkBtnClickListener {
        /**
         * ok button click
         */
        void onClick(int select);
    }
}
