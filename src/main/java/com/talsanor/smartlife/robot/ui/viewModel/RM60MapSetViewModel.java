/*
 * Connects the RM60 protocol's map-related LiveData to several map screens (virtual wall, cleaning
 * queue, custom cleaning, map list, rotation) and sends map commands to the device through
 * AliDeviceManage. Custom-area settings are written as device properties, while local-map upload
 * and auto partition go through service calls whose replies are only logged or checked. The map
 * list comes from resolveData, which the LaserMap and MultiMapsInfo observers both call and which
 * merges the current map with the saved maps into MultiMapList. initCustomDialog must run before
 * showModeDialog, which uses the dialog it creates.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapCustomBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapQueueBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapRotateBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetVirtualWallBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.databinding.DialogMapAddTipBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterface;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialog;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RM60MapSetViewModel extends AliRobotMapSetViewModel {
    /**
     * Set by initCustomDialog and reused by every showModeDialog call.
     */
    CleanModelDialog cleanModelDialog;

    public RM60MapSetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    public RM60Protocol robot;

    @Override
    public void getProtocol() {
        // Looks up the protocol for the active device id again whenever none is cached or the
        // cached one has no status yet.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (RM60Protocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public boolean isHideRoomClean() {
        return false;
    }

    @Override
    public void cleanCustom(AreaInfoList list, IPanelCallback callback) {
        // The whole AreaInfoList is serialized to one JSON string and sent as a single-element
        // list under AreaInfoArray. The same write sets UseAutoAreaValue to 0, the value
        // isOpenCustom treats as custom mode on.
        List<String> s = new ArrayList<>();
        s.add(BeanUtil.toJson(list));
        Map<String, Object> items = new HashMap<>();
        items.put("AreaInfoArray", s);
        items.put("UseAutoAreaValue", 0);
        AliDeviceManage.of().setProperties(items, iotId, callback);
    }

    @Override
    public boolean isOpenCustom() {
        // False when there is no protocol or no UseAutoAreaValue yet; true only for the exact
        // value 0.
        return robot != null && robot.UseAutoAreaValue.getValue() != null && robot.UseAutoAreaValue.getValue() == 0;
    }

    @Override
    public void getLocalMap(String mapId) {
        //通知设备上传地图数据
        InvokeServiceRequest invokeServiceRequest = new InvokeServiceRequest();
        // Calls the device's GetLocalMap service with the given MapId; the reply is only logged,
        // when non-null.
        invokeServiceRequest.setIotId(iotId);
        invokeServiceRequest.setIdentifier("GetLocalMap");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("MapId", mapId);
        invokeServiceRequest.setArgs(hashMap);
        AliDeviceManage.of().invokeService(invokeServiceRequest, iotId, (success, data) -> {
            if (data != null) {
                LogUtil.e("getLocalMap", BeanUtil.toJson(data));
            }

        });
    }

    @Override
    synchronized void resolveData(MultiMapsInfo multiMapsInfo, LaserMapBean mapBean) {

        // Builds the list posted to MultiMapList. Type 2 marks a current map that is not among the
        // saved maps, 1 marks the saved map that matches the current map, and 0 marks the rest.
        // The method is synchronized, so concurrent calls run one at a time.
        List<MMapModel> mmMaps = new ArrayList<>();
        // If either input is missing, the current map (when present) comes first as type 2,
        // followed by all saved maps as type 0.
        if (mapBean == null || mapBean.data == null || multiMapsInfo == null) {
            if (mapBean != null && mapBean.data != null) {
                MMapModel model = new MMapModel();
                model.mapBean = mapBean;
                model.mapId = mapBean.data.mapId;
                model.type = 2;
                mmMaps.add(model);
            }
            if (multiMapsInfo != null) {
                Stream.of(multiMapsInfo.getMaps()).forEach(item -> item.type = 0);

                mmMaps.addAll(multiMapsInfo.getMaps());
            }
        } else {

            List<MMapModel> maps = multiMapsInfo.getMaps();

            // Saved maps are matched to the current map by mapId.
            boolean anyMatch = Stream.of(maps).anyMatch(value -> value.mapId == mapBean.data.mapId);
            if (anyMatch) {//地图存在
                // The matching entry receives the new mapBean, becomes type 1 and is swapped into
                // index 0. Example: saved ids [5, 7, 9] with current 9 end as [9, 7, 5]; with
                // current 7, the swap at i=1 gives [7, 5, 9], and 9 is then marked 0.
                for (int i = 0; i < maps.size(); i++) {
                    MMapModel model = maps.get(i);
                    if (model.mapId == mapBean.data.mapId) {
                        //替换list
                        maps.get(i).mapBean = mapBean;
                        maps.get(i).type = 1;
                        MMapModel m = maps.get(0);
                        maps.set(0, maps.get(i));
                        maps.set(i, m);
                    } else {
                        // Entries already marked 2 keep that type; every other entry is reset to
                        // 0.
                        if (maps.get(i).type != 2)
                            maps.get(i).type = 0;
                    }
                }


            } else {
                //不存在，添加list第一个元素
                MMapModel model = new MMapModel();
                // No saved map matches, so the current map goes first as type 2 and every saved
                // map becomes type 0.
                model.mapBean = mapBean;
                model.mapId = mapBean.data.mapId;
                model.type = 2;
                mmMaps.add(model);
                Stream.of(maps).forEach(value -> value.type = 0);
            }
            mmMaps.addAll(maps);


        }
        // postValue lets this run off the main thread.
        MultiMapList.postValue(mmMaps);
    }

    @Override
    public void initCustomDialog(RobotCustomActivity activity, CleanModeInterface listener, DialogInterface.OnDismissListener onDismissListener) {
        // The dialog is built with the same product key that RM60CleanRecordViewModel returns.
        cleanModelDialog = new CleanModelDialog(activity, "a1D2MXj9tyB");
        cleanModelDialog.setListener(listener);
        cleanModelDialog.getDialog().setOnDismissListener(onDismissListener);

    }

    @Override
    public void showModeDialog(AreaInfo areaInfo) {
        // Fan level 2 and water pump 0 are used for any value the area lacks; a null area uses
        // both.
        int fanlevel = 2, waterPump = 0;
        if (areaInfo != null) {
            if (areaInfo.getFanLevel() != null)
                fanlevel = areaInfo.getFanLevel();
            if (areaInfo.getWaterPump() != null)
                waterPump = areaInfo.getWaterPump();
        }
        cleanModelDialog.updateCleanMode(1, fanlevel, waterPump);
        cleanModelDialog.show();
    }

    @Override
    protected boolean isCustomEmpty(List<AreaInfo> areas) {
        // True when no area has a fan level or water pump set; an empty list also gives true.
        return Stream.of(areas).filter(value -> value.getFanLevel() != null || value.getWaterPump() != null).toList().isEmpty();
    }

    @Override
    public void setDefaultCustom(List<AreaInfo> areaInfos) {
        // Only areas with neither value get the defaults 2 and 0; an area with just one of them
        // set is left as it is.
        Stream.of(areaInfos).filter(value -> value.getWaterPump() == null && value.getFanLevel() == null).forEach(value -> {
            value.setFanLevel(2);
            value.setWaterPump(0);
        });
    }

    @Override
    public boolean hasCustomEmpty(List<AreaInfo> list) {
        // True when at least one area has neither value. For example, [fan 2, nothing] gives false
        // from isCustomEmpty but true here.
        return Stream.of(list).anyMatch(value -> value.getFanLevel() == null && value.getWaterPump() == null);
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapSetVirtualWallBinding binding) {
        // Without a protocol, no observers are registered.
        if (robot==null)return;
        robot.workMode.observe(owner, integer -> {
            binding.mapView.setWorkMode(integer);
        });
        robot.LaserMap.observe(owner, mapData -> {
            binding.mapView.addPointMap(mapData);
        });
        robot.AreaInfoArray.observe(owner, areaInfos -> {
            binding.mapView.setRegion(areaInfos);
        });

        robot.Path.observe(owner, paths -> {
            binding.mapView.setPath(paths);
        });

        // A null UseAutoAreaValue is ignored, so the map view keeps its last mode.
        robot.UseAutoAreaValue.observe(owner, integer -> {
            if (integer != null) {
                binding.mapView.setUseAutoAreaValue(integer);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, LaserMapView mapView) {
        if (robot==null)return;
        robot.LaserMap.observe(owner, mapView::addPointMap);
        robot.AreaInfoArray.observe(owner, mapView::setRegion);
    }

    @Override
    protected void invokeAutoPartitionService(InvokeServiceRequest invokeServiceRequest, String iotId, String Operate) {
        // The loading indicator is cleared on every reply. Three reply shapes count as success and
        // return early without a toast: a JSON string with code 200 whose data.ExeResult is "ok",
        // the same with ExeResult as the integer 0, or, on the failure path, a CommonError with
        // code 1 and subCode 0.
        AliDeviceManage.of().invokeService(invokeServiceRequest, iotId, (success, data) -> {
            showLoading.postValue(false);
            LogUtil.e("自动分区", BeanUtil.toJson(data));
            try {
                if (success) {

                    if (data instanceof String) {
                        JSONObject jsonObject = new JSONObject((String) data);
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            JSONObject data1 = jsonObject.optJSONObject("data");
                            if (data1 != null) {
                                Object value = data1.opt("ExeResult");
                                if (value instanceof String) {
                                    if ("ok".equals(value)) {
                                        LogUtil.e("自动分区", "成功");
                                        return;
                                    }
                                } else if (value instanceof Integer) {
                                    if ((int) value == 0) {
                                        LogUtil.e("自动分区", "成功");
                                        return;
                                    }
                                }
                            }
                        }
                    }

                } else {
                    if (data instanceof CommonError) {
                        CommonError error = (CommonError) data;
                        if (error.getCode() == 1 && error.getSubCode() == 0) {
                            LogUtil.e("自动分区", "成功");
                            return;
                        }
                    }

                }
            } catch (Exception ignored) {
            }

            // Every other reply ends here, including one whose JSON failed to parse above; the
            // reset operation gets its own failure message.
            if ("reset".equals(Operate))
                showToast(R.string.area_reset_fail_7);
            else
                showToast(R.string.operation_failed);
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapQueueBinding binding) {
        if (robot==null)return;
        robot.LaserMap.observe(owner, binding.mapView::addPointMap);
        // The reset icon is dimmed and made unclickable when no custom area's clean order passes
        // checkClearOrder, and is fully enabled otherwise.
        robot.AreaInfoArray.observe(owner, areaInfos -> {
            if (areaInfos != null) {
                binding.mapView.setRegion(areaInfos);
                List<AreaInfo> customClean = binding.mapView.getCustomClean();
                boolean b = Stream.of(customClean).filter(info -> checkClearOrder(info.getCleanOrder())).toList().isEmpty();
                if (b) {
                    binding.iconReset.setAlpha(0.3f);
                    binding.iconReset.setClickable(false);
                } else {
                    binding.iconReset.setAlpha(1.0f);
                    binding.iconReset.setClickable(true);

                }
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapCustomBinding binding) {
        if (robot!=null){
            robot.LaserMap.observe(owner, binding.mapView::addPointMap);
            robot.AreaInfoArray.observe(owner, areaInfos -> {
                if (areaInfos != null) {
                    binding.mapView.setRegion(areaInfos);
                    //区域设置定制按钮是否高亮
                    if (!isCustomEmpty(binding.mapView.getCustomClean())) {
                        binding.iconReset.setAlpha(1);

                    } else {
                        binding.iconReset.setAlpha(0.3f);

                    }
                }
            });

        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMyMapBinding binding) {
        if (robot==null)return;
        // Each observer pairs its new value with the other LiveData's current value, so the map
        // list is rebuilt when either the current map or the saved maps change; null new values
        // are skipped.
        if (robot.LaserMap != null)
            robot.LaserMap.observe(owner, mapBean -> {
                if (mapBean == null) {
                    return;
                }
                resolveData(robot.MultiMapsInfo.getValue(), mapBean);

            });
        if (robot.MultiMapsInfo != null)
            robot.MultiMapsInfo.observe(owner, multiMapsInfo -> {
                if (multiMapsInfo == null) {
                    return;
                }
                LaserMapBean mapBean = robot.LaserMap.getValue();
                resolveData(multiMapsInfo, mapBean);
            });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapRotateBinding binding) {
        robot.LaserMap.observe(owner, mapBean -> {
            binding.mapView.addPointMap(mapBean);
        });
    }

    @Override
    public void clearTimedClean(ICommonCallback callback) {

    }

    @Override
    public TalsanorDialog createHelpDialog(Context context) {
        // Builds a centered dialog from the map-add tip layout; its OK button dismisses it.
        TalsanorDialog dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.CENTER);
        DialogMapAddTipBinding tipBinding = DialogMapAddTipBinding.inflate(LayoutInflater.from(context));
        dialog.setView(tipBinding.getRoot());
        tipBinding.ok.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }
}
