/*
 * Builds and keeps the consumable list for an RM63 robot screen. It looks up the device protocol,
 * watches five remaining-time LiveData streams and turns each update into an RMConsumableBean for
 * a RobotConsumableAdapter. getProtocol or checkProtocol must run before registerObserve, which
 * does nothing while robot is null. All five observers share one list, so every update hands the
 * adapter the same ordered entries. resetConsumables sends a reset command for one consumable type
 * and reports the result with a toast.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.bean.RMConsumableBean;
import com.talsanor.smartlife.device.robot.RobotConsumableAdapter;
import com.talsanor.smartlife.device.robot.vm.RobotConsumableViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class RM63ConsumableViewModel extends RobotConsumableViewModel {

    /**
     * Holds the protocol for the current device id and stays null until getProtocol finds one of
     * the RM63Protocol type; its LiveData fields feed every observer below.
     */
    public RM63Protocol robot;

    /**
     * Shared by all observers and handed to the adapter whole on each update. It holds at most one
     * bean per type value, because each observer reuses an existing match before creating one.
     */
    private final List<RMConsumableBean> list = new ArrayList<>();

    public RM63ConsumableViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // Looks the protocol up again only when none is held or its status has no value, so a live
        // protocol is kept across calls.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            // A null lookup result fails on robot.isOwner, and another protocol type fails the
            // cast. Both are swallowed, which leaves isOwner unchanged and robot either null or at
            // its previous value.
            try {
                robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only when a protocol exists and its status LiveData already holds a value.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, RobotConsumableAdapter adapter) {
        if (robot == null) {
            return;
        }
        // Finds the type 0 entry or creates it at the front with the filter image and texts.
        // remainderTime takes the latest value, and maxUseTime is set to 9000 on every update.
        robot.FilterTime.observe(owner, integer -> {
            RMConsumableBean bean = null;
            for (RMConsumableBean cur : list) {
                if (cur.type == 0) {
                    bean = cur;
                    break;
                }
            }
            if (bean == null) {
                bean = new RMConsumableBean();
                bean.type = 0;
                bean.imgRes = R.drawable.ic_hc_rm60a_filter;
                bean.titleRes = R.string.filter2;
                bean.tip1Res = R.string.hc_tip_filter;
                bean.tip2Res = R.string.hc_tip_filter2;
                list.add(0, bean);
            }
            bean.maxUseTime = 9000;
            bean.remainderTime = integer;
            adapter.setData(list);
        });
        robot.SideBrushTime.observe(owner, integer -> {
            RMConsumableBean bean = null;
            for (RMConsumableBean cur : list) {
                if (cur.type == 1) {
                    bean = cur;
                    break;
                }
            }
            if (bean == null) {
                bean = new RMConsumableBean();
                bean.type = 1;
                bean.imgRes = R.drawable.ic_hc_rm60a_side_brush;
                bean.titleRes = R.string.side_brush;
                bean.tip1Res = R.string.hc_tip_side_brush;
                // Index 1 is used only when the list already has an entry; an empty list gets an
                // append instead, since add(1) would be out of range there.
                if (list.isEmpty()) {
                    list.add(bean);
                } else {
                    list.add(1, bean);
                }
            }
            bean.maxUseTime = 9000;
            bean.remainderTime = integer;
            adapter.setData(list);
        });
        robot.MainBrushTime.observe(owner, integer -> {
            RMConsumableBean bean = null;
            for (RMConsumableBean cur : list) {
                if (cur.type == 2) {
                    bean = cur;
                    break;
                }
            }
            if (bean == null) {
                bean = new RMConsumableBean();
                bean.type = 2;
                bean.imgRes = R.drawable.ic_hc_rm60a_main_brush;
                bean.titleRes = R.string.main_brush2;
                bean.tip1Res = R.string.hc_tip_main_brush;
                bean.tip2Res = R.string.hc_tip_main_brush2;
                // Later observers insert at their slot only when the list is long enough and
                // append otherwise, so the final order depends on arrival order. For example, main
                // brush arriving first lands at 0, then moves to 2 once filter and side brush are
                // inserted at 0 and 1.
                if (list.size() >= 2){
                    list.add(2, bean);
                }else {
                    list.add(bean);
                }
            }
            // Main brush and squeegee use a limit of 18000, twice the 9000 set for filter, side
            // brush and mop.
            bean.maxUseTime = 18000;
            bean.remainderTime = integer;
            adapter.setData(list);
        });
        robot.MainBrushSqueegeeTime.observe(owner, integer -> {
            RMConsumableBean bean = null;
            for (RMConsumableBean cur : list) {
                if (cur.type == 5) {
                    bean = cur;
                    break;
                }
            }
            if (bean == null) {
                bean = new RMConsumableBean();
                bean.type = 5;
                bean.imgRes = R.drawable.ic_hc_rm60a_main_brush_squeegee;
                bean.titleRes = R.string.main_brush_Squeegee;
                bean.tip1Res = R.string.hc_tip_main_brush;
                bean.tip2Res = R.string.hc_tip_main_brush2;
                if (list.size() >= 3){
                    list.add(3, bean);
                }else {
                    list.add(bean);
                }
            }
            bean.maxUseTime = 18000;
            bean.remainderTime = integer;
            adapter.setData(list);
        });
        robot.MopTime.observe(owner, integer -> {
            RMConsumableBean bean = null;
            for (RMConsumableBean cur : list) {
                if (cur.type == 4) {
                    bean = cur;
                    break;
                }
            }
            if (bean == null) {
                bean = new RMConsumableBean();
                bean.type = 4;
                bean.imgRes = R.drawable.ic_hc_rm60a_mop;
                bean.titleRes = R.string.mop;
                bean.tip1Res = R.string.hc_tip_mop;
                if (list.size() >= 4){
                    list.add(4, bean);
                }else {
                    list.add(bean);
                }
            }
            bean.maxUseTime = 9000;
            bean.remainderTime = integer;
            adapter.setData(list);
        });
    }

    @Override
    public void resetConsumables(int type) {
        AnalyticsManager.of().showBottomWait(R.string.reset_ing);
        // The wait sheet shown above is dismissed in both callbacks, whichever outcome the device
        // manager reports.
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdResetConsumable(type), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.reset_success);
            }
        });
    }

    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
