/*
 * Shows devices in two tabs, one for devices the user shares out and one for devices shared to the
 * user, and lets a row be unbound or opened for share management. Each emission of DeviceManager's
 * live device list goes to updateDeviceList, which filters it for the selected tab. For the
 * outgoing tab, the list then goes to ShareManager.getShareState, whose result comes back through
 * mHandler as JSON and fills the adapter. updateShareType calls DeviceManager.getUserDevice and
 * does not fill the list itself. The refresh spinner acts as a busy flag, and row and tab clicks
 * are ignored while it spins.
 */
package com.talsanor.smartlife.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityShareListBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.share.adapter.ShareDevicesAdapter;
import com.talsanor.smartlife.share.bean.SharedBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ShareListActivity extends BaseTitleActivity implements View.OnClickListener {
    private ActivityShareListBinding binding;
    private ShareDevicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending callbacks, including the delayed first load from initView and replies from
        // ShareManager, are dropped only when the activity is finishing, so a paused but living
        // screen still receives them.
        if (isFinishing() && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.share_manager);
        getTitleBar().setBackground(R.drawable.back_second);
        binding.shareM2other.setOnClickListener(this::onClick);
        binding.shareOther2m.setOnClickListener(this::onClick);
        binding.deviceListRefresh.setColorSchemeColors(0xFFD80D18, 0xFFF0C828, 0xFF209040, 0xFF0099FF);
        binding.deviceListRefresh.setOnRefreshListener(this::updateShareType);
        adapter = new ShareDevicesAdapter();
        // Row clicks pass the adapter position to managerShare.
        adapter.setOnItemClickListener(this::managerShare);
        binding.deviceList.setAdapter(adapter);
        // With this activity as lifecycle owner, LiveData stops delivering once it is destroyed;
        // each delivered list is re-filtered for the current tab.
        DeviceManager.Instance().getLiveDevice().observe(this, this::updateDeviceList);
        shareType = TYPE_M2OTHER;
        // The first load waits 500 ms and is posted on mHandler, so onPause can cancel it if the
        // activity finishes first.
        mHandler.postDelayed(this::updateShareType, 500);
    }

    private void managerShare(int position) {
        // Ignored while a refresh runs, because the pending reply will replace the adapter
        // contents.
        if (binding.deviceListRefresh.isRefreshing()) return;
        SharedBean shareDevice = adapter.getItem(position);
        // state 1 comes only from rows on the incoming tab (isShare 1), so the only action there
        // is a confirmed unbind; other rows open ShareManagerActivity with the bean serialized
        // under device_json.
        if (shareDevice.state == 1) {
            new TalsanorDialog(this).setTitleText(shareDevice.name)
                    .setMessage(R.string.delete_device_tip)
                    .setRightListener((dialog, which) -> ShareManager.of().unBindDevice(mHandler, shareDevice)).show();
        } else {
            Intent intent = new Intent(this, ShareManagerActivity.class);
            intent.putExtra("device_json", BeanUtil.toJson(shareDevice));
            startActivityInRight(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (binding.deviceListRefresh.isRefreshing()) return;
        if (viewId == R.id.share_m2other) {
            // Re-selecting the current tab does nothing, so no extra reload starts.
            if (shareType != TYPE_M2OTHER) {
                shareType = TYPE_M2OTHER;
                updateShareType();
            }
        } else if (viewId == R.id.share_other2m) {
            if (shareType != TYPE_OTHER2M) {
                shareType = TYPE_OTHER2M;
                updateShareType();
            }
        }
    }

    private void updateShareType() {
        // The spinner is set before reloading and is cleared only in updateDeviceList or in the
        // MSG_GET_SHARE_STATE handler.
        binding.deviceListRefresh.setRefreshing(true);
        if (shareType == TYPE_M2OTHER) {
            // The selected tab gets color_rgb_26 text and a visible marker view; the other gets
            // color_rgb_128 and a hidden marker.
            binding.shareM2other.setTextColor(ContextCompat.getColor(this, R.color.color_rgb_26));
            binding.shareM2otherSelect.setVisibility(View.VISIBLE);
            binding.shareOther2m.setTextColor(ContextCompat.getColor(this, R.color.color_rgb_128));
            binding.shareOther2mSelect.setVisibility(View.GONE);
        } else {
            binding.shareM2other.setTextColor(ContextCompat.getColor(this, R.color.color_rgb_128));
            binding.shareM2otherSelect.setVisibility(View.GONE);
            binding.shareOther2m.setTextColor(ContextCompat.getColor(this, R.color.color_rgb_26));
            binding.shareOther2mSelect.setVisibility(View.VISIBLE);
        }
        DeviceManager.Instance().getUserDevice();
    }

    private void updateDeviceList(List<DeviceBean> deviceBeans) {
        List<SharedBean> shareList = new ArrayList<>();
        for (DeviceBean deviceBean : deviceBeans) {
            // device types 0 and 3 cannot be shared
            if (deviceBean.getDeviceType() == 0 || deviceBean.getDeviceType() == 3)
                continue;
            // Tab 0 keeps devices whose isShare is 0 and tab 1 keeps isShare 1. Example: a type 2
            // device with isShare 0 lists under TYPE_M2OTHER only, while a type 3 device never
            // lists.
            if ((shareType == TYPE_M2OTHER && deviceBean.getIsShare() == 0) || (shareType == TYPE_OTHER2M && deviceBean.getIsShare() == 1)) {
                SharedBean shareDevice = new SharedBean();
                shareDevice.pfType = deviceBean.getDeviceType();
                shareDevice.state = deviceBean.getIsShare();
                // The MAC is stored as iotId, and ShareManager passes this value as the device id
                // to both SDK branches.
                shareDevice.iotId = deviceBean.getMac();
                shareDevice.iconResId = DeviceManager.Instance().getDeviceScanIcon(deviceBean);
                shareDevice.name = DeviceManager.getDeviceName(getResources(), deviceBean);
                shareList.add(shareDevice);
            }
        }
        // The incoming tab needs no extra query, so it shows the list and stops the spinner at
        // once.
        if (shareType == TYPE_OTHER2M) {
            adapter.setData(shareList);
            binding.deviceListRefresh.setRefreshing(false);
            if (shareList.isEmpty()) binding.tvEmpty.setText(R.string.accept_empty);
            else binding.tvEmpty.setText("");
        } else {
            if (shareList.isEmpty()) {
                adapter.setData(shareList);
                binding.deviceListRefresh.setRefreshing(false);
                binding.tvEmpty.setText(R.string.share_empty);
            } else {
                // The outgoing tab first queries each device's share state, leaving the adapter
                // unchanged and the spinner running until MSG_GET_SHARE_STATE arrives.
                binding.deviceListRefresh.setRefreshing(true);
                ShareManager.of().getShareState(mHandler, shareList);
                binding.tvEmpty.setText("");
            }
        }
    }

    /**
     * Tab identifiers; shareType holds the selected one and is read both by the filter and by
     * onClick.
     */
    private final int TYPE_M2OTHER = 0;
    private final int TYPE_OTHER2M = 1;
    private int shareType = TYPE_M2OTHER;

    /**
     * Bound to the main looper, so messages posted from SDK callbacks are handled where views may
     * be touched.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case ShareManager.MSG_UNBINDING:
                showBottomWait(R.string.delete_device_ing);
                break;
            case ShareManager.MSG_UNBIND_SUCCESS:
                dismissBottomWait();
                showToast(R.string.delete_success);
                // message.obj is the device id that ShareManager attaches on device unbind, and it
                // is removed from DeviceManager.
                DeviceManager.Instance().removeDevice((String) message.obj);
                break;
            case ShareManager.MSG_UNBIND_FAIL:
                dismissBottomWait();
                showToast(R.string.delete_fail);
                break;
            case ShareManager.MSG_GET_SHARE_STATE:
                List<SharedBean> shareDevices = new ArrayList<>();
                try {
                    // A parse failure is logged and leaves an empty list, so the adapter is
                    // cleared instead of keeping old rows.
                    String json = String.valueOf(message.obj);
                    if (!StringUtil.isEmpty(json))
                        shareDevices.addAll(Arrays.asList(BeanUtil.toBean(json, SharedBean[].class)));
                } catch (Exception e) {
                    Timber.w(e);
                }
                adapter.setData(shareDevices);
                binding.deviceListRefresh.setRefreshing(false);
                break;
        }
        return true;
    });
}
