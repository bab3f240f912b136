/*
 * Shows a full-width dialog at the bottom of the screen with five repeat-period rows. Tapping a
 * row dismisses the dialog and hands the row number and a day array to the registered listener.
 * Day arrays use 1 to 6 for Monday to Saturday and 0 for Sunday, so every day is written
 * {1,2,3,4,5,6,0}. setSelect works the other way: it maps a stored period back to one row and
 * highlights that row through updateView. The view binding is inflated in the constructor, so
 * setSelect and setListener may be called before the dialog is shown.
 */
package com.talsanor.smartlife.device.robot.timetactics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogPeriodSelectBinding;

import java.util.Objects;

public class PeriodModeDialog extends Dialog {
    /**
     * Receives the chosen row; while it is null, a tap still dismisses the dialog but reports
     * nothing.
     */
    private OnOkBtnClickListener listener;
    /**
     * Title colour for rows that are not selected, resolved once from the constructor's context.
     */
    private final @ColorInt
    int defaultColor;
    /**
     * Title colour used only for the highlighted row.
     */
    private final @ColorInt
    int selectColor;
    private final DialogPeriodSelectBinding binding;

    public PeriodModeDialog(Context context) {
        super(context, R.style.Common_AlertDialog);
        binding = DialogPeriodSelectBinding.inflate(getLayoutInflater());
        this.defaultColor = ContextCompat.getColor(context, R.color.color_rgb_26);
        this.selectColor = ContextCompat.getColor(context, R.color.dialog_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before the content view is set, which is why
        // this step comes first.
        Objects.requireNonNull(getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        // Matching the parent's width with wrapped height, together with bottom gravity, makes the
        // dialog a strip along the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Bottom);
        // The row numbers 1 to 5 passed here are the same indexes that onSelect and updateView
        // switch on.
        binding.repeatMode1Bg.setOnClickListener(v -> onSelect(1));
        binding.repeatMode2Bg.setOnClickListener(v -> onSelect(2));
        binding.repeatMode3Bg.setOnClickListener(v -> onSelect(3));
        binding.repeatMode4Bg.setOnClickListener(v -> onSelect(4));
        binding.repeatMode5Bg.setOnClickListener(v -> onSelect(5));
    }

    /**
     * Dismisses first, then reports a fixed day array for each row: 1 gives an empty array, 2 all
     * seven days, 3 Monday to Friday, 4 Saturday and Sunday, and 5 null instead of a preset. The
     * highlight is not changed here; a new choice only shows once setSelect is called.
     */
    private void onSelect(int selectIndex) {
        this.dismiss();
        if (null != listener) {
            switch (selectIndex) {
                case 1:
                    listener.onClick(selectIndex, new int[]{});
                    break;
                case 2:
                    listener.onClick(selectIndex, new int[]{1, 2, 3, 4, 5, 6, 0});
                    break;
                case 3:
                    listener.onClick(selectIndex, new int[]{1, 2, 3, 4, 5});
                    break;
                case 4:
                    listener.onClick(selectIndex, new int[]{6, 0});
                    break;
                case 5:
                    listener.onClick(selectIndex, null);
                    break;

            }
        }
    }

    public DialogPeriodSelectBinding getBinding() {
        return binding;
    }

    /**
     * 更新view
     */
    private void updateView(int selectIndex) {
        // Resets all five rows to the plain background, default title colour and hidden arrow,
        // then highlights only the requested row. An index outside 1 to 5, such as the 0 used for
        // a null period, leaves every row plain.
        binding.repeatMode1Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode2Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode3Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode4Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode5Bg.setBackgroundResource(R.drawable.item_bg_black10_selector);
        binding.repeatMode1Title.setTextColor(defaultColor);
        binding.repeatMode2Title.setTextColor(defaultColor);
        binding.repeatMode3Title.setTextColor(defaultColor);
        binding.repeatMode4Title.setTextColor(defaultColor);
        binding.repeatMode5Title.setTextColor(defaultColor);
        binding.repeatMode1Arrow.setVisibility(View.GONE);
        binding.repeatMode2Arrow.setVisibility(View.GONE);
        binding.repeatMode3Arrow.setVisibility(View.GONE);
        binding.repeatMode4Arrow.setVisibility(View.GONE);
        binding.repeatMode5Arrow.setVisibility(View.GONE);
        switch (selectIndex) {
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
            case 4:
                binding.repeatMode4Bg.setBackgroundResource(R.color.dialog_select_bg);
                binding.repeatMode4Title.setTextColor(selectColor);
                binding.repeatMode4Arrow.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.repeatMode5Bg.setBackgroundResource(R.color.dialog_select_bg);
                binding.repeatMode5Title.setTextColor(selectColor);
                binding.repeatMode5Arrow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 根据周期设置当前选中项
     *
     * @param period 空数组:一天一次,7天:每天,[1,2,3,4,5]:仅在工作日,[6,0]:仅在周末,其他:自定义
     */
    public void setSelect(int[] period) {
        // A null period highlights no row.
        if (period == null) {
            updateView(0);
        } else {
            // 一天一次
            if (period.length == 0) {
                updateView(1);
            }
            // 每天
            else if (period.length == 7) {
                // Any seven-element array counts as every day, whatever its values.
                updateView(2);
            }// 工作日
            else {
                // Weekdays and weekend are recognised by comparing JSON text, so element order
                // matters: {5,4,3,2,1} serialises differently from the literal and is shown as the
                // custom row.
                String periodStr = BeanUtil.toJson(period);
                if ("[1,2,3,4,5]".equals(periodStr)) {
                    updateView(3);
                }
                // 周末
                else if ("[6,0]".equals(periodStr)) {
                    updateView(4);
                }
                // 自定义
                else {
                    // Everything else, for example {1,3}, selects the custom row 5.
                    updateView(5);
                }
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null stops reports.
     */
    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row number 1 to 5 as type, plus the day array built in onSelect, which is empty
     * for row 1 and null for row 5.
     */
    public interface OnOkBtnClickListener {
        void onClick(int type,int[] period);
    }
}
