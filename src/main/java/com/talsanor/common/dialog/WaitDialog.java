/*
 * Shows a full-width, centred wait dialog that can't be cancelled, with tip text held in a view
 * binding. The binding is inflated in the constructor, so setTipMag works before or after show.
 * onCreate only attaches the binding to the window and sets layout, animation and cancel rules.
 */
package com.talsanor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogWaitBinding;

import java.util.Objects;

public class WaitDialog extends Dialog {

    private final DialogWaitBinding binding;


    public WaitDialog(Context context) {
        super(context, R.style.Common_AlertDialog);
        binding = DialogWaitBinding.inflate(LayoutInflater.from(getContext()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before content is set, so it runs first.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE); //无标题

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);

        // Back key and outside touches never close it; code must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setTipMag(String mag) {
        binding.waitTip.setText(mag);
    }

    public void setTipMag(int magId) {
        binding.waitTip.setText(magId);
    }


}
