/*
 * Static data binding adapters that turn bound int and boolean values into view state: image
 * resources, text with unit suffixes, bold type, tint, and Lottie button icons. The two Lottie
 * adapters keep no fields of their own. They use the view's image-assets folder as the record of
 * the last icon applied, and compare each new resource id against it to choose between a
 * transition animation, a static image or no change. When a transition plays, a one-shot listener
 * swaps in the static image once it ends.
 */
package com.talsanor.smartlife.utils;

import android.animation.Animator;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;

public class MainDataBindingUtils {

    @BindingAdapter("loadImageResource")
    public static void loadImageResource(ImageView imageView, int val) {
        imageView.setImageResource(val);
    }

    /**
     * Swaps the drawable only when its constant state differs from the one shown, so rebinding the
     * same resource does not restart its animation; a value of 0 is treated as no resource and
     * ignored.
     */
    @BindingAdapter("animatedVectorSrc")
    public static void animatedVectorSrc(ImageView imageView, int val) {
        if (val == 0) return;
        Drawable newDrawable = ContextCompat.getDrawable(imageView.getContext(), val);
        if (newDrawable == null) return;
        Drawable oldDrawable = imageView.getDrawable();
        if (oldDrawable == null || oldDrawable.getConstantState() == null || !oldDrawable.getConstantState()
                .equals(newDrawable.getConstantState())) {
            imageView.setImageDrawable(newDrawable);
            // Only an animated vector drawable is started, and only if it is not already running.
            if (newDrawable instanceof AnimatedVectorDrawable) {
                AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) newDrawable;
                if (!drawable.isRunning()) {
                    drawable.start();
                }
            }
        }
    }

    @BindingAdapter("addPercentSign")
    public static void addPercentSign(TextView textView, int val) {
        textView.setText(val + "%");
    }

    @BindingAdapter("addAreaUnit")
    public static void addAreaUnit(TextView textView, int val) {
        textView.setText(val + "㎡");
    }

    @BindingAdapter("addTimeUnit")
    public static void addTimeUnit(TextView textView, int val) {
        // Negative seconds mean no value and show "--"; otherwise the count goes through
        // TimeUtil.secondToMin before the suffix is added.
        if (val < 0) {
            textView.setText("--");
        } else {
            textView.setText(TimeUtil.secondToMin(val) + "min");
        }
    }

    @BindingAdapter("addTimeUnitHour")
    public static void addTimeUnitHour(TextView textView, int val) {
        if (val < 0) {
            textView.setText("--");
        } else {
            // Integer division drops the remainder, so 5400 seconds shows "1H" and anything under
            // 3600 shows "0H".
            textView.setText(val / 3600 + "H");
        }
    }

    @BindingAdapter("textBold")
    public static void textBold(TextView textView, boolean val) {
        if (val) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @BindingAdapter("tintMode")
    public static void tintMode(ImageView view, int enabledColor) {
        // Tints only the drawable present when this binding runs; a drawable set on the view
        // afterwards is not affected by this call.
        Drawable drawable = view.getDrawable();
        if (drawable != null) drawable.setTint(enabledColor);
    }

    @BindingAdapter("imgRes")
    public static void imgRes(AppCompatImageView appCompatImageView, int imgRes) {
        appCompatImageView.setImageResource(imgRes);
    }

    /**
     * Each resource id maps to a transition file and a folder name, and a branch is taken only
     * when the current folder differs from that name, so the folder marks the last id applied.
     * Example: binding ic_66_clean_start while the folder is rm66.cleanstart plays
     * rm66_clean_pause2start.json and stores rm66.cleanpause; binding the same id again finds
     * rm66.cleanpause, takes no branch and returns through isRepeat66.
     */
    @BindingAdapter("mainBtnIcon")
    public static void mainBtnIcon(LottieAnimationView lav, int resId) {
        String animFile = null;
        String imgFolder = null;
        if (resId == R.drawable.ic_66_clean_start && !"rm66.cleanpause".equals(lav.getImageAssetsFolder())) {
            animFile = "rm66_clean_pause2start.json";
            imgFolder = "rm66.cleanpause";
        } else if (resId == R.drawable.ic_66_clean_pause && !"rm66.cleanstart".equals(lav.getImageAssetsFolder())) {
            animFile = "rm66_clean_start2pause.json";
            imgFolder = "rm66.cleanstart";
        } else if (resId == R.drawable.ic_66_charge_start && !"rm66.chargepause".equals(lav.getImageAssetsFolder())) {
            animFile = "rm66_charge_pause2start.json";
            imgFolder = "rm66.chargepause";
        } else if (resId == R.drawable.ic_66_charge_pause && !"rm66.chargestart".equals(lav.getImageAssetsFolder())) {
            animFile = "rm66_charge_start2pause.json";
            imgFolder = "rm66.chargestart";
        } else if (resId == R.drawable.ic_66_charging && !"rm66.charging".equals(lav.getImageAssetsFolder())) {
            animFile = "rm66_charging.json";
            imgFolder = "rm66.charging";
        }
        // An empty current folder suppresses the transition, so the static image is set directly
        // while imgFolder is still stored for the next comparison.
        if (StringUtil.isEmpty(lav.getImageAssetsFolder())) {
            animFile = null;
        }
        // If resId repeats the current state, the view is left as it is. If it matches no case,
        // imgFolder is null and the folder is cleared. The next change then also shows without a
        // transition.
        if (imgFolder == null && isRepeat66(resId, lav.getImageAssetsFolder())) return;
        lav.setImageAssetsFolder(imgFolder);
        if (animFile != null) {
            lav.setAnimation(animFile);
            // Each animated change adds a listener. On end it swaps in its own static resId and
            // removes itself.
            lav.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lav.removeAnimatorListener(this);
                    lav.setImageResource(resId);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled transition removes the listener without setting its own static
                    // image, leaving the image to whichever call cancelled it.
                    lav.removeAnimatorListener(this);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            lav.playAnimation();
        } else {
            // The cancel comes before setImageResource so that this call's image is the last one
            // set, and the cancel callback removes any pending end listener.
            lav.cancelAnimation();
            lav.setImageResource(resId);
        }
    }

    /**
     * True when the folder already holds the name that resId's branch would store, which is
     * exactly the case where mainBtnIcon skipped a branch for a known id.
     */
    private static boolean isRepeat66(int resId, String folder) {
        return (resId == R.drawable.ic_66_clean_start && "rm66.cleanpause".equals(folder))
                || (resId == R.drawable.ic_66_clean_pause && "rm66.cleanstart".equals(folder))
                || (resId == R.drawable.ic_66_charge_start && "rm66.chargepause".equals(folder))
                || (resId == R.drawable.ic_66_charge_pause && "rm66.chargestart".equals(folder))
                || (resId == R.drawable.ic_66_charging && "rm66.charging".equals(folder));
    }

    /**
     * Same folder-marker scheme for a second icon set, with differences. An unmatched or repeated
     * id returns without touching the view. A null folder at entry shows the static image with no
     * transition. ic_charging has no transition file, so it is always shown statically.
     */
    @BindingAdapter("mainBtnIcon60")
    public static void mainBtnIcon60(LottieAnimationView lav, int resId) {
        String animFile = null;
        String imgFolder = null;
        // Captured before setImageAssetsFolder below overwrites the folder.
        boolean noAnimFile = lav.getImageAssetsFolder() == null;
        if (resId == R.drawable.ic_clean_start && !"rm60.cleanpause".equals(lav.getImageAssetsFolder())) {
            animFile = "rm60_clean_pause2start.json";
            imgFolder = "rm60.cleanpause";
        } else if (resId == R.drawable.ic_clean_pause && !"rm60.cleanstart".equals(lav.getImageAssetsFolder())) {
            animFile = "rm60_clean_start2pause.json";
            imgFolder = "rm60.cleanstart";
        } else if (resId == R.drawable.ic_charge_start && !"rm60.chargepause".equals(lav.getImageAssetsFolder())) {
            animFile = "rm60_charge_pause2start.json";
            imgFolder = "rm60.chargepause";
        } else if (resId == R.drawable.ic_charge_pause && !"rm60.chargestart".equals(lav.getImageAssetsFolder())) {
            animFile = "rm60_charge_start2pause.json";
            imgFolder = "rm60.chargestart";
        } else if (resId == R.drawable.ic_charging && !"rm60.charging".equals(lav.getImageAssetsFolder())) {
            animFile = null;
            imgFolder = "rm60.charging";
        }
        if (imgFolder == null) return;
        lav.setImageAssetsFolder(imgFolder);
        if (noAnimFile) {
            lav.setImageResource(resId);
        } else {
            if (animFile != null) {
                lav.setAnimation(animFile);
                lav.setImageAssetsFolder(imgFolder);
                lav.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lav.removeAnimatorListener(this);
                        lav.setImageResource(resId);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        lav.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                lav.playAnimation();
            } else {
                lav.cancelAnimation();
                lav.setImageResource(resId);
            }
        }
    }

}
