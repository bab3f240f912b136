/*
 * Centered dialog that asks the user to agree to location scanning. OK dismisses and then calls
 * the listener, and Cancel only dismisses. A repeating animator slides an eye icon back and forth
 * and fades location and point icons by rebuilding a ConstraintSet on each frame. The number of
 * repeats seen so far selects the fade phase. The animator is cancelled and dropped in onStop.
 */
package com.talsanor.smartlife.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintSet;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogLocaltionScanBinding;

import java.util.Objects;

/**
 * 扫描定位
 */
public class LocationScanDialog extends Dialog {
    private onAgreeListener listener;
    /**
     * Counts animation repeats and stops at 3, because it is incremented only while it is 2 or
     * less.
     */
    private int animCount = 0;
    private ValueAnimator eyesAnimator;

    public LocationScanDialog(Context context) {
        super(context, R.style.Common_AlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        DialogLocaltionScanBinding binding = DialogLocaltionScanBinding.inflate(LayoutInflater.from(getContext()));
        getWindow().setContentView(binding.getRoot());
        WindowManager.LayoutParams para = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The dialog is 48dp narrower than the screen. If the screen width is not positive, the
        // window's default width is kept.
        int screenWidth = DisplayUtil.getScreenWidth();
        if (screenWidth > 0) {
            para.width = (int) (screenWidth - DimensionUtil.dp2px(48));
        }
        para.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(para);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Center);
        binding.dialogCancel.setOnClickListener(view -> dismiss());
        binding.dialogOk.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        eyesAnimator = new ValueAnimator();
        eyesAnimator.setDuration(1200);
        // With infinite repeats in REVERSE mode, the value runs 0→1 and then 1→0, 1200ms each way,
        // and every direction change counts as a repeat.
        eyesAnimator.setRepeatCount(ValueAnimator.INFINITE);
        eyesAnimator.setRepeatMode(ValueAnimator.REVERSE);
        eyesAnimator.setFloatValues(0f, 1f);
        eyesAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animCount <= 2) {
                    animCount++;
                }
            }
        });
        eyesAnimator.addUpdateListener(animation -> {
            float current = (float) animation.getAnimatedValue();
            // Clones the current constraints on each frame and re-applies them. The eye's
            // horizontal bias runs from 0.39 at value 0 to 0.52 at value 1.
            ConstraintSet set = new ConstraintSet();
            set.clone(binding.dialogAnim);
            set.setHorizontalBias(R.id.icon_eyes, 0.39f + current * 0.13f);
            float locationAlpha = 0f;
            float point1Alpha = 0f;
            float point2Alpha = 0f;
            float point3Alpha = 0f;
            // Three phases. On the first pass (count 0), the location icon fades in over the upper
            // half, for example 0.75 gives 0.5. On the reverse pass (count 1), it fades out from 1
            // to 0.5 and back in below 0.5. From count 2 it stays fully visible and the points
            // fade in above 0.5, for example value 0.55 gives alphaCur 0.05 and alphas of 0.875,
            // 0.25 and 0.145.
            if (animCount >= 2) {
                locationAlpha = 1f;
                if (current >= 0.5f) {
                    float alphaCur = current - 0.5f;
                    point1Alpha = 0.5f + alphaCur * 7.5f;
                    point2Alpha = 0.1f + alphaCur * 3;
                    point3Alpha = 0.05f + alphaCur * 1.9f;
                }
            } else if (current >= 0.5f) {
                locationAlpha = (current - 0.5f) * 2;
            } else if (animCount == 1) {
                locationAlpha = (0.5f - current) * 2;
            }
            set.setAlpha(R.id.icon_location, locationAlpha);
            set.setAlpha(R.id.icon_point1, point1Alpha);
            set.setAlpha(R.id.icon_point2, point2Alpha);
            set.setAlpha(R.id.icon_point3, point3Alpha);
            set.applyTo(binding.dialogAnim);
        });
        eyesAnimator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (eyesAnimator != null) {
            eyesAnimator.cancel();
            eyesAnimator = null;
        }
    }

    public void setAgreeListener(onAgreeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after OK has dismissed the dialog.
     */
    public interface onAgreeListener {
        void onAgree();
    }
}
