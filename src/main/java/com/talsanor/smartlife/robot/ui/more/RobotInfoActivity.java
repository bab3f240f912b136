/*
 * Shows information for the device whose MAC arrives in the devId extra, and copies it to the
 * clipboard from the title bar's end icon. initView closes with a toast if the extra is missing or
 * no device matches. For a WifiProtocol device it lets the protocol fill the binding. For an
 * RM60AProtocol device it also adds the OSS key "/aiot/DevInfo", which onPause removes once the
 * activity is finishing, so the add and the remove stay paired.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.protocol.WifiProtocol;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;

public class RobotInfoActivity extends BaseTitleActivity {

    private DeviceRobotInfoBinding binding;
    private DeviceBean device;

    /**
     * The value is looked up with getDeviceByMac, so callers must pass the device's MAC here.
     */
    public static final String KEY_DEV_ID = "devId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removal waits until the activity is really finishing, so pausing behind another screen
        // keeps the key registered.
        if (isFinishing()) {
            // device is still null if initView closed the screen early, so the null check prevents
            // a crash here.
            if (device != null && device.getProtocol() instanceof RM60AProtocol) {
                RM60AOssMgr.of().removeOssKey("/aiot/DevInfo");
            }
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(KEY_DEV_ID)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        String id = intent.getStringExtra(KEY_DEV_ID);
        device = DeviceManager.Instance().getDeviceByMac(id);
        if (device == null) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.device_info);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_copy);
        binding.setLifecycleOwner(this);
        binding.itemSnValue.setSelected(true);
        binding.itemWifiValue.setSelected(true);
        binding.itemWifiIpValue.setSelected(true);
        binding.itemMacValue.setSelected(true);
        binding.itemMcuValue.setSelected(true);
        binding.itemGitValue.setSelected(true);
        // Devices whose protocol is not a WifiProtocol get no data filled in and no OSS key.
        if (device.getProtocol() instanceof WifiProtocol) {
            ((WifiProtocol) device.getProtocol()).showDevInfo(this, binding);
            if (device.getProtocol() instanceof RM60AProtocol) {
                RM60AOssMgr.of().addOssKey("/aiot/DevInfo");
            }
        }
    }

    @Override
    public void onEndClick() {
        // Non-WifiProtocol devices copy nothing and show no toast.
        if (device.getProtocol() instanceof WifiProtocol) {
            // The clip text is built by the protocol from the current resources, and the clip is
            // labelled "info".
            ClipData myClip = ClipData.newPlainText("info", ((WifiProtocol) device.getProtocol()).copyDevInfo(getResources()));
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            myClipboard.setPrimaryClip(myClip);

            showToast(getString(R.string.copy_success));
        }
    }
}
