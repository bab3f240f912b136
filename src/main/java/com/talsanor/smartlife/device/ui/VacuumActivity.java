/*
 * Shows one vacuum robot's screen: a title, a function list fed by VacuumFunctionAdapter, an
 * error-voice switch and the running totals of cleaning time and area. onCreate takes the current
 * device from VacuumDeviceManager and closes the screen when there is none or it has no config
 * rows. After that, onResume and onDeviceData both refill the adapter and recompute the totals.
 * updateTotal picks the model-specific getters and hands their values to updateTotalClean for
 * formatting.
 */
package com.talsanor.smartlife.device.ui;

import android.os.Bundle;
import android.view.View;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.VacuumDeviceManager;
import com.talsanor.smartlife.adapter.VacuumFunctionAdapter;
import com.talsanor.smartlife.databinding.ActivityVacuumBinding;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;
import com.talsanor.smartlife.device.utils.VCInfoUtil;

import timber.log.Timber;

public class VacuumActivity extends BaseActivity implements OnDeviceDataListener {
    private ActivityVacuumBinding binding;
    private VacuumFunctionAdapter adapter;
    /**
     * Fixed in onCreate; the title and the totals are read from this reference, while incoming
     * data only replaces what the adapter shows.
     */
    private BtDeviceBean myDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVacuumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myDevice = VacuumDeviceManager.of().getCurrentDevice();
        // With no device or an empty config list the activity finishes before the adapter is made,
        // so adapter stays null; onResume checks for that.
        if (myDevice == null || myDevice.getSetConfigList(getResources()).isEmpty()) {
            finish();
            return;
        }

        binding.titleCenter.setText(DeviceManager.getDeviceName(getResources(), myDevice));
        binding.titleBack.setOnClickListener(v -> finish());

        adapter = new VacuumFunctionAdapter(this);
        adapter.setData(myDevice);
        binding.rvFunction.setAdapter(adapter);

        // The switch ignores taps and the whole row handles them, so the shown state and the
        // stored setting change together.
        binding.itemSwitch.setClickable(false);
        binding.itemSwitch.setSwitch(VCInfoUtil.isErrorVoice());
        binding.itemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the opposite of what the switch shows now; it is both animated
                // into the view and saved through VCInfoUtil.
                boolean isOpen = binding.itemSwitch.getSwitchValue();
                binding.itemSwitch.setSwitchAndAnim(!isOpen);
                VCInfoUtil.setErrorVoice(!isOpen);
            }
        });

        updateTotal();

        // Registered last, after the binding and the adapter are set up.
        LifecycleManager.of().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data that came while a dialog covered this screen went only to the dialog (the firmware
        // dialog's "Update complete" left the old version here): the rows are read again.
        if (adapter != null) {
            adapter.setData(myDevice);
            updateTotal();
        }
    }

    @Override
    public void onDeviceData(int dataType, DeviceBean device) {
        if (device instanceof BtDeviceBean) {
            LogUtil.e("onDeviceData", "onDeviceData");
            // 911: forced firmware update
            if (dataType == DeviceConstant.UPDATE_FIRMWARE_YES) {
                // Started for any Bluetooth device that reports this type, not only the one shown
                // here.
                FirmwareUpdate.startForceUpdate((BtDeviceBean) device);
            }
            // Only data for the shown device, matched by MAC, refreshes the screen; the adapter
            // gets the incoming object, but the totals still come from myDevice.
            if (myDevice != null && device.getMac().equals(myDevice.getMac())) {
                binding.titleCenter.setText(DeviceManager.getDeviceName(getResources(), myDevice));
                adapter.setData((BtDeviceBean) device);
                updateTotal();
            }
        }
    }

    /**
     * Models other than RM18, RM38 and RM58 leave the totals as they were.
     */
    private void updateTotal() {
        if (myDevice instanceof DeviceRM18) {
            updateTotalClean(((DeviceRM18) myDevice).getAllCleanTime(), ((DeviceRM18) myDevice).getAllCleanArea());
        } else if (myDevice instanceof DeviceRM38) {
            DeviceRM38 device = (DeviceRM38) myDevice;
            // RM38 values are divided by 60 first: a time of 125 gives 2 by integer division, and
            // an area of 150 gives floor(2.5) = 2.
            updateTotalClean(device.getTotalClearTime() / 60, (long) Math.floor(device.getTotalClearArea() / 60d));
        } else if (myDevice instanceof DeviceRM58) {
            DeviceRM58 device = (DeviceRM58) myDevice;
            updateTotalClean(device.totalClearTime, device.totalClearArea);
        }
    }

    /**
     * Formats one pair of totals; a negative value shows "--" with an empty unit.
     */
    private void updateTotalClean(long totalClearTime, long totalClearArea) {
        try {
            if (totalClearTime < 0) {
                binding.vAllCleanNum.setText("--");
                binding.uAllCleanNum.setText(null);
            } else if (totalClearTime < 9999) {
                binding.vAllCleanNum.setText(StringUtil.formatNumber(totalClearTime));
                binding.uAllCleanNum.setText(R.string.unit_minute3);
            } else {
                binding.vAllCleanNum.setText(StringUtil.formatNumber(totalClearTime / 60));
                binding.uAllCleanNum.setText(R.string.unit_hour3);
            }
            if (totalClearArea < 0) {
                binding.vAllCleanArea.setText("--");
                binding.uAllCleanArea.setText(null);
            } else {
                binding.vAllCleanArea.setText(StringUtil.formatNumber(totalClearArea));
                binding.uAllCleanArea.setText("㎡");
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void onDeviceStateChange(DeviceBean device) {

    }
}
