/*
 * Holds the main screen's UI state and links device protocol state to the device lists. pageIndex
 * and isGrid are LiveData the screen observes, starting at page 0 in list mode.
 * setOnListDataChangeObserver chooses the fields to watch from the device type (1, 2 or 3) and the
 * concrete protocol class, and every change of a watched field calls updateList, which refreshes
 * the device's row in both the paged adapter and the grid adapter at the same position.
 */
package com.talsanor.smartlife.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsanor.smartlife.adapter.DeviceGridAdapter;
import com.talsanor.smartlife.adapter.DevicePageAdapter;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.shanchuan.RM62Protocol;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.user.UserInfo;

import timber.log.Timber;

public class MainViewModel extends ViewModel {
    /**
     * Selected page, starting at 0.
     */
    public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>(0);
    /**
     * True shows the grid adapter, false the list; starts in list mode.
     */
    public final MutableLiveData<Boolean> isGrid = new MutableLiveData<>(false);

    public void initData() {
        UserInfo.INSTANCE.initData();
    }

    /**
     * Stores the negation of the value passed in, so passing the current state toggles it;
     * postValue applies the change on the main thread later, so it can be called from any thread.
     */
    public void switchGridState(boolean isState) {
        isGrid.postValue(!isState);
    }

    /**
     * 刷新列表中指定位置的设备项
     */
    private void updateList(int keyPosition, DevicePageAdapter adapter, DeviceGridAdapter gridAdapter) {
        // Refreshes only when both adapters exist and both hold the position; e.g. keyPosition 3
        // needs at least 4 items in each, otherwise nothing happens. Any exception is only logged.
        try {
            if (adapter != null && gridAdapter != null && adapter.getItemCount() > keyPosition &&
                    gridAdapter.getItemCount() > keyPosition) {
                adapter.notifyItemChanged(keyPosition);
                gridAdapter.notifyItemChanged(keyPosition);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Observers are bound to owner's lifecycle and capture keyPosition when registered; calling
     * this again for the same device adds a second set of observers. Because LiveData delivers a
     * value already set once the owner is active, each observer can trigger an immediate refresh.
     */
    public void setOnListDataChangeObserver(LifecycleOwner owner, DeviceBean deviceBean, int keyPosition,
                                            DevicePageAdapter adapter, DeviceGridAdapter gridAdapter) {
        // An unmatched device type or protocol class registers no observers.
        switch (deviceBean.getDeviceType()) {
            case 1:
                if (deviceBean.getProtocol() instanceof RM60Protocol protocol) {
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.workMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.SubMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Nickname.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.batteryState.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                } else if (deviceBean.getProtocol() instanceof RM60AProtocol protocol) {
                    // RM60A devices are also registered with RM60AOssMgr; the cast requires the
                    // bean to be an AliDevice, otherwise it throws ClassCastException.
                    RM60AOssMgr.of().addDevice((AliDevice) deviceBean);
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.WorkMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.SubMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Nickname.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Power.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                } else if (deviceBean.getProtocol() instanceof RM61Protocol protocol) {
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.WorkMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.SubMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Nickname.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Power.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                }
                break;
            case 2:
                if (deviceBean.getProtocol() instanceof RM66Protocol protocol) {
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.robot_state.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.station_state.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.build_map_state.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.deviceName.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.battery.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                } else if (deviceBean.getProtocol() instanceof RM63Protocol protocol) {
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.robot_state.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.SubMode.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.Power.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.deviceName.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    // Properties are requested after every observer is attached, so the values
                    // that come back reach the list.
                    protocol.getProperties();
                }
                break;
            case 3:
                if (deviceBean.getProtocol() instanceof RM62Protocol protocol) {
                    // Type 3 devices refresh on update notifications, status and name.
                    protocol.updateNotify.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.status.observe(owner, integer -> updateList(keyPosition, adapter, gridAdapter));
                    protocol.deviceName.observe(owner, s -> updateList(keyPosition, adapter, gridAdapter));
                }
                break;
        }
    }
}
