/*
 * Device information screen whose values come from the view model through data binding. After the
 * protocol check, a long press on the serial number, UUID or device id row copies the displayed
 * text to the clipboard and confirms with a toast. Tapping the station AP row opens a rename
 * dialog, built on first tap and then reused, prefilled with the current AP name or the serial;
 * confirming goes through reApName. initView ends by asking the view model for the station AP so
 * that row can fill in.
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66InfoBinding;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public class RM66InfoActivity extends BaseTitleActivity {
    private TalsanorDialog reNameDialog;
    private RM66RobotMoreViewModel mViewModel;
    private DeviceRobot66InfoBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceRobot66InfoBinding inflate = DeviceRobot66InfoBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.device_info);
        getTitleBar().setTitleBackground(R.color.white);
        mViewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(mViewModel);
        binding.setShowUUID(true);
        // The lifecycle owner lets the bound LiveData values refresh the views while the screen is
        // active.
        binding.setLifecycleOwner(this);
        // The value text views are marked selected, which is the state TextView needs for marquee
        // scrolling of long values.
        binding.itemSnValue.setSelected(true);
        binding.itemUuidValue.setSelected(true);
        binding.itemDevIdValue.setSelected(true);
        binding.itemWifiValue.setSelected(true);
        binding.itemWifiIpValue.setSelected(true);
        binding.itemMacValue.setSelected(true);
        binding.itemGitValue.setSelected(true);
        binding.itemStationApValue.setSelected(true);
        binding.itemSn.setOnLongClickListener(v -> {
            // Copies the text currently shown, not a view model field, so a value that has not
            // loaded yet is copied exactly as displayed.
            ClipData sn = ClipData.newPlainText("sn", binding.itemSnValue.getText());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(sn);
            showToast(getString(R.string.copy_tip, binding.itemSnValue.getText()));
            return true;
        });
        binding.itemUuid.setOnLongClickListener(v -> {
            ClipData sn = ClipData.newPlainText("uuid", binding.itemUuidValue.getText());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(sn);
            showToast(getString(R.string.copy_tip, binding.itemUuidValue.getText()));
            return true;
        });
        binding.itemDevId.setOnLongClickListener(v -> {
            ClipData sn = ClipData.newPlainText("devId", binding.itemDevIdValue.getText());
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(sn);
            showToast(getString(R.string.copy_tip, binding.itemDevIdValue.getText()));
            return true;
        });
        binding.itemStationAp.setOnClickListener(v -> {
            if (reNameDialog == null) {
                // The dialog limits input to 32 characters, and its OK listener reads the edited
                // text back from this same dialog instance.
                reNameDialog = new TalsanorDialog(this).setTitleText(R.string.bs_ap_name)
                        .setMessage(R.string.bs_ap_name_warnning)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setMessageColor(getColor(R.color.talsanor_red))
                        .setEditMaxLength(32)
                        .setOnlyClassAndNumber()
                        .setRight(R.string.btn_ok)
                        .setRightListener((di, i) -> reApName(reNameDialog.getEditValue()));
            }
            // The dialog is built before this check, so it exists even when the tap returns early
            // because robot data is not yet available.
            if(mViewModel.robot == null || mViewModel.robot.stationApSSID == null)return;
            // A dialog that is already showing is left alone instead of being refilled or shown
            // twice.
            if (reNameDialog != null && !reNameDialog.isShowing()) {
                // fall back to the serial number when no AP name is set
                if (StringUtil.isEmpty(mViewModel.robot.stationApSSID.getValue())) {
                    reNameDialog.setEditHint(mViewModel.robot.sn);
                    reNameDialog.setEdit(mViewModel.robot.sn);
                } else {
                    reNameDialog.setEditHint(mViewModel.robot.stationApSSID.getValue());
                    reNameDialog.setEdit(mViewModel.robot.stationApSSID.getValue());
                }

                reNameDialog.show();
            }
        });
        mViewModel.getStationAp();
    }

    private void reApName(String name) {
        if (mViewModel != null) {
            // currentApName is null when there is no robot or the SSID is empty, so any entered
            // name then counts as different and is sent.
            String currentApName = mViewModel.robot != null ? StringUtil.isEmpty(mViewModel.robot.stationApSSID.getValue()) ? null : mViewModel.robot.stationApSSID.getValue() : null;
            // Example: with the AP already named Dock1, confirming Dock1 only shows success and
            // sends nothing; any other text calls setStationAp.
            if (name.equals(currentApName)) {
                showToast(R.string.set_success);
            } else {
                mViewModel.setStationAp(name);
            }
        }
    }
}
