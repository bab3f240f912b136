/*
 * Shows a bottom dialog with seven toggleable day rows plus cancel and confirm buttons.
 * selectState holds one flag per row and is shared by the row taps, setSelect and the confirm
 * handler; updateView keeps it and the row indicators in step. Rows 1 to 6 stand for day codes 1
 * to 6 and row 7 for code 0. Confirming turns the flags into codes for the listener, or passes
 * null when no row is on.
 */
package com.talsanor.smartlife.device.robot.timetactics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogWeekChooseBinding;

import java.util.Objects;

public class PeriodWeekDialog extends Dialog {
    private OnOkBtnClickListener listener;

    private final DialogWeekChooseBinding binding;

    /**
     * Index i is row i+1; index 6 is the row reported as day code 0.
     */
    private final boolean[] selectState = new boolean[7];


    public PeriodWeekDialog(Context context) {
        super(context, R.style.Common_AlertDialog);
        binding = DialogWeekChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        // Each tap flips the stored flag for its row and redraws that row.
        binding.week1Bg.setOnClickListener(v -> updateView(0, !selectState[0]));
        binding.week2Bg.setOnClickListener(v -> updateView(1, !selectState[1]));
        binding.week3Bg.setOnClickListener(v -> updateView(2, !selectState[2]));
        binding.week4Bg.setOnClickListener(v -> updateView(3, !selectState[3]));
        binding.week5Bg.setOnClickListener(v -> updateView(4, !selectState[4]));
        binding.week6Bg.setOnClickListener(v -> updateView(5, !selectState[5]));
        binding.week7Bg.setOnClickListener(v -> updateView(6, !selectState[6]));
        // Cancel closes the dialog without calling the listener.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> onSelect());
    }

    /**
     * Counts the set flags first so the result array is sized exactly, then fills it in row order.
     * Example: flags at indexes 0, 4 and 6 give {1, 5, 0}; when 0 is present it is always at the
     * end.
     */
    private void onSelect() {
        this.dismiss();
        if (null != listener) {

            int size = 0;
            for (boolean b : selectState) {
                if (b) {
                    size++;
                }
            }
            if (size == 0) {
                // No selected day is reported as null, not as an empty array.
                listener.onClick(null);
            } else {
                //[1, 2, 3, 4, 5, 6, 0]
                int[] selectDay = new int[size];
                int index = 0;
                for (int i = 0; i < 7; i++) {
                    if (selectState[i]) {
                        if (i == 6) {
                            selectDay[index] = 0;
                        } else {
                            selectDay[index] = i + 1;
                        }
                        index++;
                    }
                }
                listener.onClick(selectDay);
            }
        }
    }

    public DialogWeekChooseBinding getBinding() {
        return binding;
    }

    /**
     * Stores the flag before updating the matching row's indicator, so selectState matches what
     * was drawn. An index outside 0 to 6 throws on the array write before any view is touched.
     */
    private void updateView(int index, boolean state) {
        selectState[index] = state;
        switch (index) {
            case 0:
                binding.week1State.setSelect(state, true);
                break;
            case 1:
                binding.week2State.setSelect(state, true);
                break;
            case 2:
                binding.week3State.setSelect(state, true);
                break;
            case 3:
                binding.week4State.setSelect(state, true);
                break;
            case 4:
                binding.week5State.setSelect(state, true);
                break;
            case 5:
                binding.week6State.setSelect(state, true);
                break;
            case 6:
                binding.week7State.setSelect(state, true);
                break;
        }
    }

    /**
     * 设置当前
     *
     * @param period 选中的星期，1~6 为周一到周六，0 为周日
     */
    public void setSelect(int[] period) {
        // Clears every row first, so days from an earlier call do not survive; a null or empty
        // period leaves all rows off.
        for (int i = 0; i < 7; i++) {
            updateView(i, false);
        }
        if (period != null && period.length > 0) {
            for (int i = 0; i < 7; i++) {
                selectState[i] = false;
                // Code i+1 selects index i, and code 0 selects index 6. The inner loop stops at
                // the first match, so repeated codes have no further effect. Example: {6, 0} turns
                // on indexes 5 and 6.
                for (int p : period) {
                    if (p == (i + 1)) {
                        updateView(i, true);
                        break;
                    } else if (i == 6 && p == 0) {
                        updateView(i, true);
                        break;
                    }
                }
            }
        }
    }

    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected day codes in row order, or null when none were chosen.
     */
    public interface OnOkBtnClickListener {
        void onClick(int[] days);
    }

}
