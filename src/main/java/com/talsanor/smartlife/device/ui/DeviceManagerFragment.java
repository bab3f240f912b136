/*
 * Lists the user's devices, lets them pick some, and deletes the picked ones one at a time. Item
 * taps and the select-all toggle change the adapter's selection, and updateButton then sets the
 * title count and shows or hides the delete button. Deleting starts at deleteSelect, which removes
 * the first selected device by one of three paths, chosen by bean class and device type. Each
 * success drops that device and calls deleteSelect again until the selection is empty; the first
 * failure ends the run. Results from the SDK callbacks reach the UI only through mHandler, and the
 * shared field onlyId tells deleteSuccess which device was just removed.
 */
package com.talsanor.smartlife.device.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceMyListFragmentBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.device.ui.adapter.DevicesRecycleAdapter;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

public class DeviceManagerFragment extends BaseFragment implements View.OnClickListener {
    private DeviceMyListFragmentBinding binding;
    private DevicesRecycleAdapter recycleAdapter;
    /**
     * Main-looper handler that carries SDK callback results onto the UI thread; it is nulled in
     * onDestroyView, so results that arrive after the view is gone are dropped.
     */
    private Handler mHandler;
    /**
     * Mac of the device whose delete is in flight; deleteSuccess reads it, which works because
     * deleteSelect handles only one device at a time.
     */
    private String onlyId;
    private TalsanorDialog renameDialog;
    private boolean isShowMenu = false;

    public static DeviceManagerFragment newInstance() {
        return new DeviceManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeviceMyListFragmentBinding.inflate(getLayoutInflater());
        SystemUiUtils.setTitleBarPadding(getWindow(), binding.layoutTitle);
        mHandler = new Handler(Looper.getMainLooper());
        binding.titleMain.setText(R.string.home_my_device);
        binding.titleBack.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.imgEnd.setOnClickListener(this);
        binding.deviceListNew.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleAdapter = new DevicesRecycleAdapter();
        // A tap can change the selection, so the title count and delete button are refreshed.
        recycleAdapter.setOnItemClickListener(view -> updateButton());
        binding.deviceListNew.setAdapter(recycleAdapter);
        binding.deviceListNew.setItemAnimator(new DefaultItemAnimator());
        // Makes the title and delete button match the adapter's selection before any device list
        // arrives.
        updateButton();
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // new list replaces the adapter data and the selection display is refreshed to match.
        DeviceManager.Instance().getLiveDevice().observe(getViewLifecycleOwner(), deviceBeans -> {
            recycleAdapter.setData(deviceBeans);
            updateButton();
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Pending result runnables are removed so none touch the binding after the view is
            // destroyed, and nulling the field turns later postResult calls into no-ops.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void postResult(Runnable r) {
        // The field is read once into a local so the null check and the post use the same handler
        // even if onDestroyView clears the field in between.
        Handler handler = mHandler;
        if (handler != null) {
            handler.post(r);
        }
    }

    public void onStartClick() {
        if (isShowMenu) {
            isShowMenu = false;
        } else if (getNavController() == null) {
            finishOutRight();
        } else if (!getNavController().navigateUp()) {
            finishOutRight();
        }
    }

    public void onEndClick() {
        // Toggle: if every item is selected the selection is cleared, otherwise everything is
        // selected, so with 2 of 3 selected one tap selects all 3.
        if (recycleAdapter.isSelectAll()) {
            recycleAdapter.clearSelect();
        } else {
            recycleAdapter.selectAll();
        }
        updateButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            onStartClick();
        } else if (v.getId() == R.id.img_end) {
            onEndClick();
        } else if (v.getId() == R.id.btn_delete) {
            // Network is checked first, and at least one device must be selected, which is
            // deleteSelect's precondition; the wait indicator shown here stays up until the delete
            // run ends.
            if (PhoneState.isNetworkUsed(requireContext())) {
                if (!recycleAdapter.getSelectMac().isEmpty()) {
                    showBottomWait(R.string.device_delete_tip);
                    deleteSelect();
                } else {
                    showToast(R.string.tip_select);
                }
            } else {
                showToast(R.string.Net_not_connected);
            }
        }
    }

    private void updateButton() {
        // The count picks the title: 0 restores the default title, 1 uses device_select_tip1 with
        // 1, and 4 uses device_select_tip2 with 4.
        int count = recycleAdapter.getSelectMac().size();
        if (count == 0) {
            binding.titleMain.setText(R.string.home_my_device);
        } else if (count == 1) {
            binding.titleMain.setText(getString(R.string.device_select_tip1, count));
        } else {
            binding.titleMain.setText(getString(R.string.device_select_tip2, count));
        }
        // The delete button is shown only while something is selected.
        if (!recycleAdapter.getSelectMac().isEmpty()) {
            binding.btnDelete.setVisibility(View.VISIBLE);
        } else {
            binding.btnDelete.setVisibility(View.GONE);
        }
    }

    private void renameSelect() {
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(recycleAdapter.getSelectMac().get(0));
        String nickName = DeviceManager.getDeviceName(getResources(), deviceBean);
        renameDialog = new TalsanorDialog(getContext()).setAutoDismiss(false)
                .setTitleText(R.string.rename)
                .setEdit(nickName).setEditGravity(Gravity.CENTER_VERTICAL)
                .setEditHint(nickName)
                .setRightListener((dialog, which) -> {
                    String name = renameDialog.getEditValue();
                    if (name == null || name.isEmpty()) {
                        showToast(R.string.rename_not_empty);
                        return;
                    }
                    dialog.dismiss();
                    renameDevice(deviceBean, name);
                });
        if (deviceBean instanceof WifiDeviceBean) {
            renameDialog.setEditMaxLength(40).openFilter();
        }
        renameDialog.show();
    }

    private void renameDevice(final DeviceBean bean, String nickName) {
        onlyId = bean.getMac();
        if (bean instanceof WifiDeviceBean) {
            if (bean.getDeviceType() == 1) {
                AliApiManage.of().setDeviceNickName(bean.getMac(), nickName, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        dismissBottomWait();
                        postResult(reNameFail);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        dismissBottomWait();
                        if (ioTResponse.getCode() == 200) {
                            postResult(reNameSuccess);
                        } else {
                            postResult(reNameFail);
                        }
                    }
                });
            } else {
                TuyaDeviceManage.of().renameDevice(bean.getMac(), nickName, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        dismissBottomWait();
                        postResult(reNameFail);
                    }

                    @Override
                    public void onSuccess() {
                        dismissBottomWait();
                        postResult(reNameSuccess);
                    }
                });
            }
        } else {
            recycleAdapter.clearSelectOne(bean.getMac());
            bean.setDeviceName(nickName);
            bean.setIsUpdate(0);
            DeviceManager.Instance().updateDevice(bean);
            showBottomWait(R.string.device_rename_tip);
            DeviceManager.Instance().saveDevice(bean, nickName, (success, call, result) -> {
                dismissBottomWait();
                showToast(R.string.rename_success);
                if (success) {
                    NetResponseBean responseBean = NetWorkHelper.code(result.body);
                    if (responseBean != null && responseBean.getCode() == 200) {
                        bean.setIsUpdate(1);
                        DeviceManager.Instance().updateDevice(bean);
                    }
                }
            });
        }
    }

    private final Runnable reNameSuccess = () -> {
        showToast(R.string.rename_success);
        recycleAdapter.clearSelectOne(onlyId);
        String value = renameDialog.getEditValue();
        DeviceBean bean = DeviceManager.Instance().getDeviceByMac(onlyId);
        bean.setDeviceName(value);
        if (bean.getProtocol() instanceof RM60Protocol) {
            ((RM60Protocol) bean.getProtocol()).Nickname.postValue(value);
        } else if (bean.getProtocol() instanceof RM60AProtocol) {
            ((RM60AProtocol) bean.getProtocol()).Nickname.postValue(value);
        } else if (bean.getProtocol() instanceof RM66Protocol) {
            ((RM66Protocol) bean.getProtocol()).deviceName.postValue(value);
        }
    };
    private final Runnable reNameFail = () -> showToast(R.string.rename_fail);

    /**
     * Runs on the main thread after an SDK removal succeeds: the device named by onlyId is dropped
     * from the adapter and the manager, then the run ends with a toast if nothing is left
     * selected, or goes on to the next selected device.
     */
    private final Runnable deleteSuccess = () -> {
        recycleAdapter.removeData(onlyId);
        DeviceManager.Instance().removeDevice(onlyId);
        if (recycleAdapter.getSelectMac().isEmpty()) {
            dismissBottomWait();
            showToast(R.string.delete_success);
        } else {
            deleteSelect();
        }
    };

    /**
     * Only shows a toast, because every path that posts deleteFail has already dismissed the wait
     * indicator.
     */
    private final Runnable deleteFail = () -> showToast(R.string.delete_fail);

    private void deleteSelect() {
        // Always takes the first selected mac, so each call handles exactly one device; the
        // selection must be non-empty, which every caller checks before calling.
        DeviceBean bean = DeviceManager.Instance().getDeviceByMac(recycleAdapter.getSelectMac().get(0));
        // A selected mac with no device in the manager ends the whole run as a failure.
        if (bean == null) {
            dismissBottomWait();
            postResult(deleteFail);
            return;
        }
        // Set before the asynchronous call so deleteSuccess can find the device when the result
        // comes back.
        onlyId = bean.getMac();
        if (bean instanceof WifiDeviceBean) {
            // WifiDeviceBean with device type 1 is unbound through AliApiManage, type 2 is removed
            // through TuyaDeviceManage, and any other type fails at once.
            if (bean.getDeviceType() == 1) {
                AliApiManage.of().unbindAccountAndDev(onlyId, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                        dismissBottomWait();
                        postResult(deleteFail);
                    }

                    @Override
                    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                        // Only response code 200 counts as success; the wait indicator is left up
                        // on success because the run may go on to the next device.
                        if (ioTResponse.getCode() == 200) {
                            postResult(deleteSuccess);
                        } else {
                            dismissBottomWait();
                            postResult(deleteFail);
                        }

                    }
                });
            } else if (bean.getDeviceType() == 2) {
                // The share flag becomes a boolean, true only when getIsShare() is 1.
                TuyaDeviceManage.of().removeDevice(bean.getIsShare() == 1, onlyId, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        dismissBottomWait();
                        postResult(deleteFail);
                    }

                    @Override
                    public void onSuccess() {
                        postResult(deleteSuccess);
                    }
                });
            } else {
                // A WifiDeviceBean of any other device type cannot be deleted, so the run ends as
                // a failure.
                dismissBottomWait();
                postResult(deleteFail);
            }
        } else {
            // Other beans are deleted through DeviceManager. Success needs both a successful call
            // and a response body whose parsed code is 200. This callback works on the adapter and
            // manager directly rather than through postResult, and removes the device by bean, not
            // by onlyId.
            DeviceManager.Instance().deleteDevice(bean, (success, call, result) -> {
                if (success) {
                    NetResponseBean responseBean = NetWorkHelper.code(result.body);
                    if (responseBean != null && responseBean.getCode() == 200) {
                        recycleAdapter.removeData(bean);
                        DeviceManager.Instance().removeDevice(bean);
                        // Same loop as deleteSuccess: go on while devices remain selected,
                        // otherwise finish with the success toast.
                        if (recycleAdapter.getSelectMac().isEmpty()) {
                            deleteFinish(R.string.delete_success);
                        } else {
                            deleteSelect();
                        }
                    } else {
                        deleteFinish(R.string.delete_fail);
                    }
                } else {
                    deleteFinish(R.string.delete_fail);
                }
            });
        }
    }

    /**
     * Ends a run that went through DeviceManager: hides the wait indicator and shows the given
     * message.
     */
    private void deleteFinish(int tip) {
        dismissBottomWait();
        showToast(tip);
    }
}
