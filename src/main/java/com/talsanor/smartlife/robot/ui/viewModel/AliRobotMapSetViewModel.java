/*
 * Base for the map-settings screens. It declares per-device hooks for subclasses: local map
 * loading, custom cleaning, timed-clean clearing, dialogs, and one registerObserve overload per
 * screen binding. It also provides the service and property calls the screens share. Map edits go
 * out either as InvokeServiceRequest calls (AutoPartition, MapOperate) or as a property write
 * (AreaInfoArray), addressed by the view model's iotId. The same product-id-to-key mapping as
 * AliBaseViewModel decides isSelfDesign here.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.databinding.DeviceRobotMapCustomBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapQueueBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapRotateBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetVirtualWallBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterface;
import com.talsanor.smartlife.device.robot.vm.RobotMapViewModel;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.robot.protocol.AliRobotTMPConstants;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AliRobotMapSetViewModel extends RobotMapViewModel implements AliRobotTMPConstants {
    //多地图
    public final BaseLiveData<List<MMapModel>> MultiMapList = new BaseLiveData<>(null);
    public abstract void getLocalMap(String name);

    public abstract void cleanCustom(AreaInfoList infoList, IPanelCallback onComplete);

    abstract void resolveData(MultiMapsInfo MultiMapsInfo, LaserMapBean laserMapBean);

    public abstract void initCustomDialog(RobotCustomActivity robotCustomActivity, CleanModeInterface cleanDialogListener, DialogInterface.OnDismissListener onDismissListener);

    public abstract void clearTimedClean(ICommonCallback onComplete);

    /**
     * 提示弹窗
     */
    public abstract TalsanorDialog createHelpDialog(Context context);

    /**
     * The overload that runs is chosen at compile time by the binding type each screen passes.
     */
    public abstract void registerObserve(LifecycleOwner robotRefreshMapActivity, DeviceRobotMapQueueBinding binding);

    public abstract void registerObserve(LifecycleOwner robotMapRotateActivity, DeviceRobotMapRotateBinding binding);

    public abstract void registerObserve(LifecycleOwner robotMapCustomActivity, DeviceRobotMapCustomBinding binding);

    public abstract void registerObserve(LifecycleOwner activity, DeviceRobotMapSetVirtualWallBinding binding);

    public abstract void registerObserve(LifecycleOwner robotMyMapActivity, DeviceRobotMyMapBinding binding);

    public abstract void registerObserve(LifecycleOwner owner, LaserMapView mapView);

    /**
     * Kept identical to AliBaseViewModel.getProductKey; a new product id has to be added in both
     * classes, or the two screens will resolve different keys.
     */
    @Override
    public String getProductKey() {
        AliDevice device = AliDeviceManage.of().getUseDevice();
        if (device != null) {
            int productId = device.getProductId();
            if (productId == 69844) {
                return "YOUR_PRODUCT_KEY_1";//产品的product_key
            } else if (productId == 11223) {
                return "YOUR_PRODUCT_KEY_2";
            } else if (productId == 79260) {
                return "YOUR_PRODUCT_KEY_3";
            }
        }
        return "YOUR_PRODUCT_KEY_1";
    }

    @Override
    public boolean isSelfDesign() {
        return !getProductKey().equals("YOUR_PRODUCT_KEY_1");
    }

    public AliRobotMapSetViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Unlike AliBaseViewModel, this class has no overload that fills in a callback for the caller.
     */
    public void setProperties(Map<String, Object> params, String iotId, IPanelCallback iPanelCallback) {
        AliDeviceManage.of().setProperties(params, iotId, iPanelCallback);
    }

    /**
     * 自动画分区
     */
    public void autoPartition(String Operate, Object MapId, Object AutoAreaId, Map<String, Object> Extra) {
        // Loading is raised before the request is built and is never lowered in this method;
        // invokeAutoPartitionService receives operate alongside the request.
        showLoading.postValue(true);
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("AutoPartition");
        Map<String, Object> map = new HashMap<>();
        map.put("Operate", Operate);
        map.put("MapId", MapId);
        map.put("AutoAreaId", AutoAreaId);
        // Extra is sent as a JSON string rather than a nested map, and is left out entirely when
        // null; MapId and AutoAreaId go in as given, even when null.
        if (Extra != null) {
            map.put("Extra", BeanUtil.toJson(Extra));
        }
        request.setArgs(map);
        invokeAutoPartitionService(request, iotId, Operate);
    }

    protected abstract void invokeAutoPartitionService(InvokeServiceRequest request, String iotId, String operate);

    public void updateAreaInfoArray(AreaInfoList deviceMapInfo, IPanelCallback iPanelCallback) {
        List<String> AreaInfoArray = new ArrayList<>();
        // The whole area list is serialized to one JSON string and wrapped in a single-element
        // list, which is the value written to the AreaInfoArray property.
        AreaInfoArray.add(BeanUtil.toJson(deviceMapInfo));
        Map<String, Object> map = new HashMap<>();
        map.put("AreaInfoArray", AreaInfoArray);
        AliDeviceManage.of().setProperties(map, iotId, iPanelCallback);
    }

    /**
     * 地图操作
     */
    public void MapOperate(String operate, String extra, IPanelCallback iPanelCallback) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("MapOperate");
        Map<String, Object> map = new HashMap<>();
        // Argument names here are lower-case, unlike the capitalized names AutoPartition uses, and
        // extra is passed as an already-built string.
        map.put("operate", operate);
        map.put("extra", extra);
        request.setArgs(map);
        // The reply goes straight to the caller's callback, with no toast or loading state set by
        // this class.
        AliDeviceManage.of().invokeService(request, iotId, iPanelCallback);

    }
}
