/*
 * Drives a bottom-sheet panel for a robot cleaner where the user picks suction level 0–4, water
 * level 0–3, single or double pass, Y-path and a custom-mode switch. The selections live in
 * fanLevel, waterLevel and deepCleanState plus the two switches in the binding. Click handlers
 * change these fields, and updateCleanModeShow then redraws labels, icons and opacity from them.
 * The host sets availability through updateMopState, updateCustomize and the show methods, seeds
 * values with updateCleanMode, setCleanDepth and setYPath, then calls show. OK passes all five
 * selections to the listener and dismisses; Cancel only dismisses.
 */
package com.talsanor.smartlife.robot.rm63.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogRm63CleanModeBinding;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterfaceV2;

public class RM63CleanModelDialog {

    private final DialogRm63CleanModeBinding binding;
    private final BottomSheetDialog dialog;
    private CleanModeInterfaceV2 listener;


    /**
     * When false, water clicks are ignored, the mop icons are dimmed and suction level 0 is
     * refused.
     */
    boolean mopState = true;
    public int fanLevel = 2;
    public int waterLevel = 2;
    boolean deepCleanState = false;
    /**
     * Set by updateCustomize; together with the customize switch it decides whether the
     * custom-mode row is clickable.
     */
    public boolean canUesDz = false;

    public RM63CleanModelDialog(AppCompatActivity context) {
        binding = DialogRm63CleanModeBinding.inflate(context.getLayoutInflater());
        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(binding.getRoot());

        // The listener gets fan level, water level, double pass, Y-path switch and customize
        // switch before dismiss runs, so any dismiss listener is called only after the selections
        // have been delivered.
        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(fanLevel,waterLevel,deepCleanState,binding.yPathState.getSwitchValue(),binding.customizeState.getSwitchValue());
            }
            dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> dismiss());

        binding.iconSuctionClose.setOnClickListener(v -> setFanLevel(0));
        binding.iconSuctionLevel.setOnClickListener(v -> setFanLevel(1));
        binding.iconSuctionLevel2.setOnClickListener(v -> setFanLevel(2));
        binding.iconSuctionLevel3.setOnClickListener(v -> setFanLevel(3));
        binding.iconSuctionLevel4.setOnClickListener(v -> setFanLevel(4));

        binding.iconMopClose.setOnClickListener(v -> setWaterLevel(0));
        binding.iconMopLevel.setOnClickListener(v -> setWaterLevel(1));
        binding.iconMopLevel2.setOnClickListener(v -> setWaterLevel(2));
        binding.iconMopLevel3.setOnClickListener(v -> setWaterLevel(3));

        // setCleanDepth itself has no custom-mode check; instead updateCleanModeShow disables
        // these two icons while the custom switch is on.
        binding.iconTimesX1.setOnClickListener(v -> setCleanDepth(false));
        binding.iconTimesX2.setOnClickListener(v -> setCleanDepth(true));

        // Toggling custom mode only changes what is shown; the fan and water values are kept and
        // reappear when it is switched off.
        binding.customizeState.setOnSwitchChangeListener((buttonView, isChecked) -> {
            updateCleanModeShow();
        });

        // Draws the initial state: with the defaults fan 2 and water 2 and the mop available, the
        // mode label reads sweep-and-mop.
        updateCleanModeShow();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        if(dialog!=null){
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public void setListener(CleanModeInterfaceV2 listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The stored waterLevel is kept; only the icon opacity and the water label change.
     */
    public void updateMopState(boolean isOpen) {
        mopState = isOpen;
        binding.iconMopClose.setAlpha(mopState ? 1f : 0.3f);
        binding.iconMopLevel.setAlpha(mopState ? 1f : 0.3f);
        binding.iconMopLevel2.setAlpha(mopState ? 1f : 0.3f);
        binding.iconMopLevel3.setAlpha(mopState ? 1f : 0.3f);
        updateCleanModeShow();
    }

    public void showDeepClean(boolean isShow) {
        binding.groupDeepClean.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showDeepCleanTip(boolean isShow) {
        binding.tvTimesTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showYPath(boolean isUsable) {
        binding.groupPathY.setVisibility(isUsable ? View.VISIBLE : View.GONE);
    }


    public void showDzMode(boolean isUsable) {
        binding.groupCustom.setVisibility(isUsable ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates only the two pass-count icons and does not call updateCleanModeShow, which never
     * draws these images.
     */
    public void setCleanDepth(boolean state) {
        deepCleanState = state;
        if (state) {
            binding.iconTimesX1.setImageResource(R.drawable.icon_times_close_normal);
            binding.iconTimesX2.setImageResource(R.drawable.icon_times_on_check);
        } else {
            binding.iconTimesX1.setImageResource(R.drawable.icon_times_close_check);
            binding.iconTimesX2.setImageResource(R.drawable.icon_times_on_normal);
        }
    }

    public void setYPath(boolean state) {
        binding.yPathState.setSwitch(state);
    }

    /**
     * Values are stored as given, without the mop or both-zero checks of the setters; a fan level
     * outside 0–4 shows the choose prompt, and a water level outside 0–3 leaves the water label
     * unchanged.
     */
    public void updateCleanMode(int fanLevel, int waterLevel) {
        this.fanLevel = fanLevel;
        this.waterLevel = waterLevel;
        updateCleanModeShow();
    }

    /**
     * usable chooses the tip text and whether the switch can be clicked; isSelect sets the switch
     * directly, so custom mode can be on even when usable is false.
     */
    public void updateCustomize(boolean usable, boolean isSelect) {
        canUesDz = usable;
        if (usable) {
            binding.customModeTip.setText(R.string.customize_tip);
        }else{
            binding.customModeTip.setText(R.string.customize_set_tip);
        }
        binding.customizeState.setSwitch(isSelect);

        updateCleanModeShow();
    }

    public void setFanLevel(int level) {
        // While custom mode is on, level clicks are ignored.
        if(binding.customizeState.getSwitchValue())return ;
        // Turning suction off is refused with a toast when the mop is unavailable, because both
        // actions would then be off.
        if(level==0&&mopState==false){
            ToastManager.getInstance().show(R.string.fan_water_lv0_tip2);
            return;
        }
        fanLevel = level;
        // Switching the fan off while water is off resets water to 2, so fan 0 with water 0 ends
        // as fan 0 and water 2.
        if(level==0&&waterLevel==0){
            waterLevel = 2;
        }
        updateCleanModeShow();
    }

    public void setWaterLevel(int level) {
        if(binding.customizeState.getSwitchValue())return ;
        // With the mop unavailable, the click is dropped without a message and nothing is redrawn.
        if (mopState) {
            waterLevel = level;
            // Mirrors setFanLevel: turning water off while the fan is off puts the fan back to 2.
            if(level==0&&fanLevel==0){
                fanLevel = 2;
            }
            updateCleanModeShow();
        }
    }

    private void updateCleanModeShow() {
        // A switch that is already on stays clickable even when custom mode is not usable, so the
        // user can still turn it off.
        if(canUesDz||binding.customizeState.getSwitchValue()) {
            binding.groupCustom.setAlpha(1f);
            binding.customizeState.setClickable(true);
        }else{
            binding.groupCustom.setAlpha(0.3f);
            binding.customizeState.setClickable(false);
        }
        // Custom mode dims the manual groups and disables the pass icons; the level icons stay
        // clickable, but their setters return early.
        if(binding.customizeState.getSwitchValue()){
            binding.cleanModeValue.setText(R.string.customize);
            binding.groupFanSet.setAlpha(0.3f);
            binding.groupWaterSet.setAlpha(0.3f);
            binding.groupDeepClean.setAlpha(0.3f);
            binding.iconTimesX1.setEnabled(false);
            binding.iconTimesX2.setEnabled(false);
        }else{
            // With the mop present and both levels at 0, no branch matches and the mode label
            // keeps its previous text.
            if (mopState) {
                if (fanLevel != 0 && waterLevel != 0)
                    binding.cleanModeValue.setText(R.string.mode_sweep_mop);
                else if (fanLevel != 0)
                    binding.cleanModeValue.setText(R.string.mode_only_sweep);
                else if (waterLevel != 0)
                    binding.cleanModeValue.setText(R.string.mode_only_mop);
            } else
                binding.cleanModeValue.setText(R.string.mode_only_sweep);
            binding.groupFanSet.setAlpha(1f);
            binding.groupWaterSet.setAlpha(1f);
            binding.groupDeepClean.setAlpha(1f);
            binding.iconTimesX1.setEnabled(true);
            binding.iconTimesX2.setEnabled(true);
        }


        switch (fanLevel) {
            case 4:
                binding.windSuction.setText(R.string.sweep_fan_level4);
                break;
            case 3:
                binding.windSuction.setText(R.string.sweep_fan_level3);
                break;
            case 2:
                binding.windSuction.setText(R.string.sweep_fan_level2);
                break;
            case 1:
                binding.windSuction.setText(R.string.sweep_fan_level1);
                break;
            case 0:
                binding.windSuction.setText(R.string.btn_close);
                break;
            default:
                binding.windSuction.setText(R.string.tip_choose);
        }

        // Without a mop, the water label shows the no-mop text whatever waterLevel holds.
        if (mopState) {
            switch (waterLevel) {
                case 3:
                    binding.waterValue.setText(R.string.water_level_3);
                    break;
                case 2:
                    binding.waterValue.setText(R.string.water_level_2);
                    break;
                case 1:
                    binding.waterValue.setText(R.string.water_level_1);
                    break;
                case 0:
                    binding.waterValue.setText(R.string.btn_close);
                    break;
            }
        } else {
            binding.waterValue.setText(R.string.sweep_water_mop);
        }

        // The icon matching the stored level takes the checked image; a level outside the range
        // leaves every icon unchecked.
        binding.iconSuctionClose.setImageResource(fanLevel == 0 ? R.drawable.icon_suction_close_check : R.drawable.icon_suction_close_normal);
        binding.iconSuctionLevel.setImageResource(fanLevel == 1 ? R.drawable.icon_suction_level1_check : R.drawable.icon_suction_level1_normal);
        binding.iconSuctionLevel2.setImageResource(fanLevel == 2 ? R.drawable.icon_suction_level2_check : R.drawable.icon_suction_level2_normal);
        binding.iconSuctionLevel3.setImageResource(fanLevel == 3 ? R.drawable.icon_suction_level3_check : R.drawable.icon_suction_level3_normal);
        binding.iconSuctionLevel4.setImageResource(fanLevel == 4 ? R.drawable.icon_suction_level4_check : R.drawable.icon_suction_level4_normal);

        binding.iconMopClose.setImageResource(waterLevel == 0 ? R.drawable.icon_suction_close_check : R.drawable.icon_suction_close_normal);
        binding.iconMopLevel.setImageResource(waterLevel == 1 ? R.drawable.icon_mop_level1_check : R.drawable.icon_mop_level1_normal);
        binding.iconMopLevel2.setImageResource(waterLevel == 2 ? R.drawable.icon_mop_level2_check : R.drawable.icon_mop_level2_normal);
        binding.iconMopLevel3.setImageResource(waterLevel == 3 ? R.drawable.icon_mop_level3_check : R.drawable.icon_mop_level3_normal);
    }
}
