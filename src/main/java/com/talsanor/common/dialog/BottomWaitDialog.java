/*
 * Modal loading dialog that inflates a binding layout with a tip text and a Lottie view, centers
 * its full-width window, and blocks both back-key and outside-touch dismissal. Callers set the tip
 * before show(). show() then writes the tip into the layout and starts a looping animation.
 */
package com.talsanor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogWaitCenterBinding;

import java.util.Objects;

public class BottomWaitDialog extends Dialog {

    private DialogWaitCenterBinding binding;
    private String tipMag;

    public BottomWaitDialog(@NonNull Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes first;
        // requireNonNull fails fast if there is no window.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);

        binding = DialogWaitCenterBinding.inflate(getLayoutInflater());
        getWindow().setContentView(binding.getRoot());


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //去掉信息栏
        // 获取Window的LayoutParams
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Match-parent width overrides the theme's dialog width so the panel spans the screen, and
        // the height follows the content.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void show() {
        // super.show() comes first because it triggers onCreate on the first show, which creates
        // binding; touching binding earlier would hit null.
        super.show();
        // A null or empty tip leaves the current text, including text from an earlier show.
        if(!StringUtil.isEmpty(tipMag)) {
            binding.waitTip.setText(tipMag);
        }
        // The animation is reloaded and restarted on every show.
        binding.lottie.setAnimation("loading.json");
        binding.lottie.setRepeatCount(LottieDrawable.INFINITE);
        binding.lottie.playAnimation();
    }


    /**
     * Takes effect only at the next show(); an already visible dialog keeps its text.
     */
    public void setTipMag(String tipMag) {
        this.tipMag = tipMag;
    }

    /**
     * Resolves the string resource immediately and stores the text.
     */
    public void setTipMag(int redId) {
        this.tipMag = getContext().getString(redId);
    }
}
