/*
 * Full-height guide overlay that runs as an activity. Its layout and behaviour depend on a static
 * mode set before launch, and only the feedback mode has content.
 */
package com.talsanor.smartlife.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.Guideline;

import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 产品引导
 **/
public class VacuumGuideDialog extends BaseDialog {
    //反馈页引导
    public static final int MODE_FEED_BACK = 1;


    @IntDef(value = {
            MODE_FEED_BACK
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface UIModeType {

    }

    /**
     * Static, so the mode set through setUIMode applies to every later instance until it changes;
     * its default of 0 matches no mode.
     */
    @UIModeType
    private static int UI_MODE;

    public static void setUIMode(@UIModeType int mode) {
        UI_MODE = mode;
    }

    @Override
    protected int getDialogLayout() {
        return UI_MODE == MODE_FEED_BACK ? R.layout.feedback_guide : super.getDialogLayout();
    }

    @Override
    protected void onCreateView() {
        ((RelativeLayout.LayoutParams) dialogBg.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogBg.requestLayout();
        SystemUiUtils.enableDarkMode(this, false);
        // Dismissal is turned off through setCanDismiss; onClick dismisses explicitly when
        // btn_know is tapped.
        setCanDismiss(false);
        if (UI_MODE == MODE_FEED_BACK) {
            // pointY places the item_top_line guideline. A value of 0, which is also the result
            // when the extra is absent, closes the screen. Otherwise the guideline begins at that
            // offset, for example 420 px.
            int startLocation = getIntent().getIntExtra("pointY", 0);
            if (startLocation == 0) {
                finish();
                return;
            }
            Guideline guideline = findViewById(R.id.item_top_line);
            guideline.setGuidelineBegin(startLocation);
            findViewById(R.id.btn_know).setOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_know) {
            dismiss();
        }
    }

}
