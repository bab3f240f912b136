/*
 * Full-screen guide overlay whose layout and behaviour are chosen by the static UI_MODE. setUIMode
 * must be called before the dialog is created, because getDialogLayout reads it. Login mode steps
 * through four arrow and tip pairs with one button, changing its label at the last step. The
 * long-click, workstation LED and feedback modes close on a button or tap. Any other mode uses the
 * base layout and finishes.
 */
package com.talsanor.smartlife.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.Guideline;

import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.widget.CommonButton;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuideDialog extends BaseDialog {
    public static final int MODE_LOGIN = 1;
    public static final int MODE_DEVICE_LONG_CLICK = 2;
    public static final int MODE_60_WS_LED = 3;
    public static final int MODE_FEED_BACK = 4;
    /**
     * Static, so it is shared by every instance and keeps the last value set. At the default of 0
     * no mode matches.
     */
    private static int UI_MODE;
    /**
     * Filled only in login mode. The tips array always has the same length as the arrows array so
     * they can be indexed together.
     */
    private final View[] guideArrow = new View[4];
    private final TextView[] guideTip = new TextView[guideArrow.length];
    private CommonButton btnKnow;

    public static void setUIMode(int mode) {
        UI_MODE = mode;
    }

    @Override
    protected int getDialogLayout() {
        if (UI_MODE == MODE_LOGIN) {
            return R.layout.login_guide;
        } else if (UI_MODE == MODE_DEVICE_LONG_CLICK) {
            return R.layout.device_my_list_guide;
        } else if (UI_MODE == MODE_60_WS_LED) {
            return R.layout.device_work_station_guide;
        } else if (UI_MODE == MODE_FEED_BACK) {
            return R.layout.feedback_guide;
        }
        return super.getDialogLayout();
    }

    @Override
    protected void onCreateView() {
        SystemUiUtils.enableDarkMode(getWindow(),false);
        ((RelativeLayout.LayoutParams) dialogBg.getLayoutParams()).height = -1;
        dialogBg.requestLayout();
        setCanDismiss(false);
        if (UI_MODE == MODE_LOGIN) {
            SystemUiUtils.setTitleBarPadding(getWindow(), dialogBg);
            guideArrow[0] = findViewById(R.id.guide_step1_arrow);
            guideArrow[1] = findViewById(R.id.guide_step2_arrow);
            guideArrow[2] = findViewById(R.id.guide_step3_arrow);
            guideArrow[3] = findViewById(R.id.guide_step4_arrow);
            guideTip[0] = findViewById(R.id.guide_step1_tip);
            guideTip[1] = findViewById(R.id.guide_step2_tip);
            guideTip[2] = findViewById(R.id.guide_step3_tip);
            guideTip[3] = findViewById(R.id.guide_step4_tip);
            btnKnow = findViewById(R.id.btn_lvc_know);
            btnKnow.setOnClickListener(this);
            // The first step's tip depends on whether the area uses phone or email login.
            if (AreaUtils.usePhoneLogin()) {
                guideTip[0].setText(R.string.guide_login_step1_phone);
            } else {
                guideTip[0].setText(R.string.guide_login_step1_email);
            }
        } else if (UI_MODE == MODE_DEVICE_LONG_CLICK) {
            SystemUiUtils.setTitleBarPadding(getWindow(), findViewById(R.id.item_top));
            findViewById(R.id.btn_know).setOnClickListener(this);
        } else if (UI_MODE == MODE_60_WS_LED) {
            SystemUiUtils.setTitleBarPadding(getWindow(), findViewById(R.id.item_top));
            dialogBg.setOnClickListener(view -> dismiss());
            SwitchButton ledBtn = findViewById(R.id.workstation_led_state);
            ledBtn.setClickable(false);
            // Shows the LED state from the isOpen extra on a switch the user cannot toggle.
            ledBtn.setSwitch(getIntent().getBooleanExtra("isOpen",false));
        } else if (UI_MODE == MODE_FEED_BACK) {
            // A pointY of 0 is treated as missing and the dialog finishes. Otherwise the top
            // guideline is placed at that pixel offset.
            int top = getIntent().getIntExtra("pointY", 0);
            if (top == 0) {
                finish();
                return;
            }
            Guideline guidelineBegin = findViewById(R.id.item_top_line);
            guidelineBegin.setGuidelineBegin(top);
            findViewById(R.id.btn_know).setOnClickListener(view -> dismiss());
        } else {
            finish();
        }
    }

    /**
     * Shows only the arrow and tip at index and hides every other pair. It is called only in login
     * mode, where the arrays are filled.
     */
    private void loginVerCodeNexStep(int index) {
        for (int i = 0; i < guideArrow.length; i++) {
            if (index == i) {
                guideArrow[i].setVisibility(View.VISIBLE);
                guideTip[i].setVisibility(View.VISIBLE);
            } else {
                guideArrow[i].setVisibility(View.GONE);
                guideTip[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_know) {
            dismiss();
        } else if (id == R.id.btn_lvc_know) {
            // Moves to the step after the visible arrow: 0→1, 1→2, 2→3, where the button label
            // also changes, and 3 dismisses. It assumes exactly one arrow is visible, starting
            // with the layout's initial state.
            if (guideArrow[0].getVisibility() == View.VISIBLE) {
                loginVerCodeNexStep(1);
            } else if (guideArrow[1].getVisibility() == View.VISIBLE) {
                loginVerCodeNexStep(2);
            } else if (guideArrow[2].getVisibility() == View.VISIBLE) {
                loginVerCodeNexStep(3);
                btnKnow.setText(R.string.guide_login_step4_btn);
            } else if (guideArrow[3].getVisibility() == View.VISIBLE) {
                dismiss();
            }
        }
    }

    /**
     * Lists the values accepted as a UI mode, checked only at source level.
     */
    @IntDef({MODE_LOGIN,
            MODE_DEVICE_LONG_CLICK,
            MODE_60_WS_LED,
            MODE_FEED_BACK})
    @Retention(RetentionPolicy.SOURCE)
    private @interface UIModeType {
    }
}
