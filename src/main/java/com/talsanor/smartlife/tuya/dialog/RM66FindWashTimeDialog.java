/*
 * Shows a bottom sheet with three rows. Tapping a row closes the dialog and passes 360, 540 or 720
 * to the listener for rows 1, 2 and 3. setSelect takes one of those same values and highlights the
 * matching row; a tap does not change the highlight. The binding is inflated in the constructor,
 * so getBinding and setSelect can be used before the dialog is shown.
 */
package com.talsanor.smartlife.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogFindWashTimeSelectBinding;

import java.util.Objects;

public class RM66FindWashTimeDialog extends Dialog {
    private final DialogFindWashTimeSelectBinding binding;
    private final int defaultColor;
    private final int selectColor;
    private OnOkBtnClickListener listener;

    public RM66FindWashTimeDialog(@NonNull Context context) {
        super(context, R.style.Common_AlertDialog);
        defaultColor = ContextCompat.getColor(context, R.color.color_rgb_26);
        selectColor = ContextCompat.getColor(context, R.color.dialog_select);
        binding = DialogFindWashTimeSelectBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature to be called before setContentView.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width matches the parent so the sheet spans the screen, and height follows the content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        binding.repeatMode1Bg.setOnClickListener(v -> onSelect(1));
        binding.repeatMode2Bg.setOnClickListener(v -> onSelect(2));
        binding.repeatMode3Bg.setOnClickListener(v -> onSelect(3));
    }

    /**
     * The dialog is dismissed before the callback runs. A position other than 1, 2 or 3 reports
     * nothing.
     */
    private void onSelect(int position) {
        dismiss();
        if (listener != null) {
            if (position == 1) {
                listener.onClick(360);
            } else if (position == 2) {
                listener.onClick(540);
            } else if (position == 3) {
                listener.onClick(720);
            }
        }
    }

    public DialogFindWashTimeSelectBinding getBinding() {
        return binding;
    }

    /**
     * Resets all three rows to the default background, colour and hidden arrow, then marks one;
     * any other position leaves no row marked.
     */
    private void updateView(int position) {
        binding.repeatMode1Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode2Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode3Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode1Title.setTextColor(defaultColor);
        binding.repeatMode2Title.setTextColor(defaultColor);
        binding.repeatMode3Title.setTextColor(defaultColor);
        binding.repeatMode1Arrow.setVisibility(View.GONE);
        binding.repeatMode2Arrow.setVisibility(View.GONE);
        binding.repeatMode3Arrow.setVisibility(View.GONE);
        switch (position) {
            case 1:
                binding.repeatMode1Bg.setBackgroundResource(R.color.dialog_select_bg);
                binding.repeatMode1Title.setTextColor(selectColor);
                binding.repeatMode1Arrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.repeatMode2Bg.setBackgroundResource(R.color.dialog_select_bg);
                binding.repeatMode2Title.setTextColor(selectColor);
                binding.repeatMode2Arrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.repeatMode3Bg.setBackgroundResource(R.color.dialog_select_bg);
                binding.repeatMode3Title.setTextColor(selectColor);
                binding.repeatMode3Arrow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Maps 360, 540 and 720 to rows 1, 2 and 3. Any other value returns without touching the rows,
     * so an earlier highlight stays.
     */
    public void setSelect(int v) {
        if (v == 360) {
            updateView(1);
        } else if (v == 540) {
            updateView(2);
        } else if (v == 720) {
            updateView(3);
        }
    }

    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one of 360, 540 or 720.
     */
    public interface OnOkBtnClickListener {
        void onClick(int time);
    }
}
