/*
 * Shows a centered, full-width wait dialog that the user cannot cancel. A tip text can be stored
 * with either setTipMag overload, and show writes it into the layout.
 */
package com.talsanor.smartlife.robot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talsanor.common.databinding.DialogWaitBinding;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;

import java.util.Objects;

public class WaitDialog extends Dialog {
    private String tipMag;
    private DialogWaitBinding binding;

    public WaitDialog(@NonNull Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);

        // binding is assigned only here. onCreate runs during the first super.show(), so binding
        // is null until the dialog has been shown once.
        binding = DialogWaitBinding.inflate(getLayoutInflater());
        getWindow().setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // The text is applied after super.show() so the binding exists. A null or empty tip leaves
        // the layout's own text in place. A tip set while the dialog is already showing appears
        // only on the next show().
        if (!StringUtil.isEmpty(tipMag)) {
            binding.waitTip.setText(tipMag);
        }
    }

    public void setTipMag(String tipMag) {
        this.tipMag = tipMag;
    }

    public void setTipMag(int resId) {
        // The resource is resolved right away with the dialog's context and stored as a string.
        this.tipMag = getContext().getString(resId);
    }
}
