/*
 * Factory methods that build configured view animations: rotations, translations and fades from
 * the older Animation framework, colour and alpha ObjectAnimators, and grouped circular reveals.
 * Most only build and return the animation, leaving the caller to start it, while
 * startCircularAnimator starts its set itself. The ofArgbStr and ofArgbRes helpers resolve colours
 * and funnel into ofArgb.
 */
package com.talsanor.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.talsanor.common.bean.CircularAnimatorBean;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {
    /**
     * 旋转动画
     */
    public static RotateAnimation createRotate(long duration) {
        // Spins from 0 to 360 degrees around the view's centre, 0.5 of its own width and height,
        // at constant speed, and restarts forever until cleared.
        RotateAnimation animation = new RotateAnimation(0.0F, 360 * 1.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    /**
     * 上下的动画动画
     */
    public static TranslateAnimation createTranslateInY(float ft, long duration, long offset) {
        // Moves vertically from ft times the view's own height back to its layout position; ft of
        // 1 slides in from one full height below, -1 from above.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, ft,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(offset);
        return translateAnimation;
    }

    /**
     * 上滑
     */
    public static TranslateAnimation createTranslateOutY(float ft, long duration, long offset) {
        // Reverse of createTranslateInY: starts in place and ends ft heights away, for example -1
        // ends one height above.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, ft
        );
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(offset);
        return translateAnimation;
    }

    public static TranslateAnimation createTranslateInX(float pt, long duration, long offset) {
        // Horizontal slide in: starts pt widths away, for example -1 is one width to the left, and
        // ends in place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, pt,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(offset);
        return translateAnimation;
    }

    public static TranslateAnimation createTranslateOutX(float pt, long duration, long offset) {
        // Starts in place and ends pt widths away horizontally.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, pt,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(offset);
        return translateAnimation;
    }

    /**
     * 透明度的动画
     */
    public static AlphaAnimation createAlpha(float startAlpha, float endAlpha, long duration, long offset) {
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        return animation;
    }

    /**
     * Each string goes through Color.parseColor, so it must be a form that method accepts, such as
     * #RRGGBB; anything else throws.
     */
    public static ObjectAnimator ofArgbStr(View view, String type, long duration, String... hs) {
        int[] colors = new int[hs.length];
        for (int i = 0; i < hs.length; i++) {
            colors[i] = Color.parseColor(hs[i]);
        }
        return ofArgb(view, type, duration, colors);
    }

    public static ObjectAnimator ofArgbRes(View view, String type, long duration, @ColorRes int... hs) {
        int[] colors = new int[hs.length];
        for (int i = 0; i < hs.length; i++) {
            colors[i] = ContextCompat.getColor(view.getContext(), hs[i]);
        }
        return ofArgb(view, type, duration, colors);
    }

    /**
     * 从视图当前背景色开始的颜色动画
     */
    public static ObjectAnimator ofArgb(View view, String type, long duration, @ColorInt int... hs) {
        // One extra slot holds the start colour: with two target colours, values is [current,
        // hs[0], hs[1]].
        @ColorInt int[] values = new int[hs.length + 1];
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                // The view's background must be a ColorDrawable, otherwise the cast throws;
                // mutate() is called first, giving this drawable its own state apart from others
                // loaded from the same resource.
                values[0] = ((ColorDrawable) view.getBackground().mutate()).getColor();
            } else {
                values[i] = hs[i - 1];
            }
        }
        // type names the int colour property being animated, such as backgroundColor;
        // ArgbEvaluator blends each channel instead of the raw int so the colours fade smoothly.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, type, values);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator ofAlpha(View view, long duration, float alpha) {
        // With one value the animator starts from the view's current alpha and ends at alpha.
        ObjectAnimator analog = ObjectAnimator.ofFloat(view, "alpha", alpha);
        analog.setEvaluator(new FloatEvaluator());
        analog.setDuration(duration);
        return analog;
    }

    public static TranslateAnimation upAndDown(long duration, float by) {
        // Offsets are absolute pixels: the view moves from its position down by 'by' pixels (up if
        // negative) and back, repeating forever.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, by);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.start();
        return animation;
    }

    /**
     * 光效动画
     */
    public static void startCircularAnimator(Animator.AnimatorListener listener, CircularAnimatorBean... infoList) {
        List<Animator> list = new ArrayList<>();
        for (CircularAnimatorBean info : infoList) {
            // Each reveal grows or shrinks a circle centred at cx, cy from startRadius to
            // endRadius on its own view.
            list.add(ViewAnimationUtils.createCircularReveal(info.view, info.cx, info.cy, info.startRadius, info.endRadius));
        }
        AnimatorSet set = new AnimatorSet();
        // All reveals share a fixed 300 ms duration and run at once; the listener, if given, is
        // attached to the whole set.
        set.setDuration(300);
        set.playTogether(list);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
