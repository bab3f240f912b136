/*
 * Shows a bottom-anchored map-management menu whose entries close it and open a map activity. The
 * caller sets workMode and subMode with the setters, and the click handlers read them at tap time.
 * In work modes 1, 2 and 5, the virtual-wall entry first asks for confirmation in a tip dialog. On
 * confirm it pauses cleaning through the view model and sets a static resume flag on RobotActivity
 * before opening the screen. The zone, custom and queue entries open only while subMode is 0.
 * Otherwise they show a toast, and setSubMode dims them to match.
 */
package com.talsanor.smartlife.robot.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogMapManageBinding;
import com.talsanor.smartlife.robot.ui.RobotActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotMyMapActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotQueueActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotSetZoneActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotVirtualWallActivity;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public class MapDialog {
    private final DialogMapManageBinding binding;
    private final TalsanorDialog dialog;
    private int workMode = 0;
    private int subMode = 0;

    public MapDialog(Context context, AliRobotMainViewModel viewModel) {
        binding = DialogMapManageBinding.inflate(LayoutInflater.from(context));
        binding.iconMapSetVirtualWall.setOnClickListener(v -> {
            // The menu closes before the mode check, so it is gone even if the tip dialog that
            // follows is never confirmed.
            dismiss();
            if (workMode == 1 || workMode == 2 || workMode == 5) {
                CommonTipDialog tipDialog = new CommonTipDialog(context);
                tipDialog.setMsg(R.string.forb_enter_tips);
                tipDialog.ok(v1 -> {
                    tipDialog.dismiss();
                    viewModel.pauseClean();
                    // Mode 1 sets isResumeClean; modes 2 and 5 reach the else branch and set
                    // isResumeCharge.
                    if (workMode == 1) {
                        RobotActivity.isResumeClean = true;
                    } else {
                        RobotActivity.isResumeCharge = true;
                    }
                    context.startActivity(new Intent(context, RobotVirtualWallActivity.class));
                });
                tipDialog.show();
            } else {
                context.startActivity(new Intent(context, RobotVirtualWallActivity.class));
            }
        });
        // The my-map entry ignores both modes and always opens its screen.
        binding.bottomView.setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(context, RobotMyMapActivity.class));
        });
        binding.iocnMapSetZone.setOnClickListener(v -> {
            // subMode is read when the icon is tapped, so a setSubMode call made while the menu is
            // open applies to the next tap.
            if (subMode == 0) {
                dismiss();
                context.startActivity(new Intent(context, RobotSetZoneActivity.class));
            } else {
                ToastManager.getInstance().show(R.string.map_modify_unable_tips);
            }
        });
        binding.iconCustomMade.setOnClickListener(v -> {
            if (subMode == 0) {
                dismiss();
                context.startActivity(new Intent(context, RobotCustomActivity.class));
            } else {
                ToastManager.getInstance().show(R.string.map_modify_unable_tips);
            }
        });
        binding.iconMapQueue.setOnClickListener(v -> {
            if (subMode == 0) {
                dismiss();
                context.startActivity(new Intent(context, RobotQueueActivity.class));
            } else {
                ToastManager.getInstance().show(R.string.map_modify_unable_tips);
            }
        });
        // The dialog is built after the listeners are attached, but their dismiss calls only run
        // on a tap, after the constructor has assigned it.
        dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setView(binding.getRoot());
    }

    public void setWorkMode(int workMode) {
        // Only stored; nothing changes on screen, and the virtual-wall handler reads it on its
        // next tap.
        this.workMode = workMode;
    }

    public void setSubMode(int subMode) {
        this.subMode = subMode;
        // The alpha is only a visual hint; the click handlers above enforce the subMode rule. For
        // example, setSubMode(2) dims all three icons to 0.3, and tapping one shows the toast.
        if (subMode == 0) {
            binding.iocnMapSetZone.setAlpha(1f);
            binding.iconCustomMade.setAlpha(1f);
            binding.iconMapQueue.setAlpha(1f);
        } else {
            binding.iocnMapSetZone.setAlpha(0.3f);
            binding.iconCustomMade.setAlpha(0.3f);
            binding.iconMapQueue.setAlpha(0.3f);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
