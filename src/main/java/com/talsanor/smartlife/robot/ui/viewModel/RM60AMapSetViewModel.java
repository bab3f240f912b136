/*
 * Adapts the robot map-settings view model to one robot protocol. It resolves the protocol for the
 * device in use, then wires its LiveData streams (laser map, areas, path, work mode, schedules,
 * multi-map info) to the map views of several screens. Device commands are sent through the shared
 * device manager, either as property writes or as invoked services whose replies are checked for
 * success. On the my-map screen, the current laser map and the stored map list are merged into a
 * single list of map entries. That screen also registers storage keys, which are removed when the
 * view model is cleared.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMapCustomBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapQueueBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapRotateBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetVirtualWallBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.databinding.Dialog60aMapAddTipBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterface;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialog;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotMyMapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class RM60AMapSetViewModel extends AliRobotMapSetViewModel {

    /**
     * Cached protocol for the device; stays null until getProtocol finds one, and every observer
     * registration reads from it.
     */
    private RM60AProtocol robot;
    /**
     * Set only by the DeviceRobotMyMapBinding overload of registerObserve, so onCleared removes
     * the storage keys only after that screen registered them.
     */
    private String nowActivity;

    /**
     * Null until initCustomDialog runs; showModeDialog dereferences it, so the init call must come
     * first.
     */
    RM60ACleanModelDialog cleanModelDialog;

    public RM60AMapSetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Mirrors the seven addOssKey calls made when the my-map screen registers, so the same
        // keys are released when this view model goes away.
        if (RobotMyMapActivity.class.getName().equals(nowActivity)) {
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapsInfo");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapData0");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapData1");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapData2");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapDataForRestore0");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapDataForRestore1");
            RM60AOssMgr.of().removeOssKey("/aiot/MultiMapDataForRestore2");
        }
    }

    @Override
    public void getProtocol() {
        // Looks the protocol up again when none is cached or its status has no value yet,
        // refreshing iotId at the same time so later commands target the device in use.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // Valid only when a protocol exists and has published a status; callers use this before
        // relying on robot.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void clearTimedClean(@Nullable ICommonCallback callback) {
        // Clearing the schedule is done by writing an empty list as the RegularClean property; a
        // null result from serialization aborts before anything is sent.
        String json = BeanUtil.toJson(new ArrayList<>(0));
        if (json == null) {
            showToast(R.string.delete_fail);
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", json);
        AnalyticsManager.of().showBottomWait(R.string.delete);
        // The caller's callback runs before the toast, and on both success and failure, with the
        // raw code and data.
        AliDeviceManage.of().setProperties(paramsStr("RegularClean", json), iotId, (code, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) callback.onComplete(code, data);
            if (code) {
                showToast(R.string.delete_success);
            } else {
                showToast(R.string.delete_fail);
            }
        });
    }

    @Override
    public void cleanCustom(AreaInfoList areaInfoList, IPanelCallback callback) {
        // The whole area list is serialized into one JSON string and sent as the single element of
        // the AreaInfoArray list.
        List<String> info = new ArrayList<>(0);
        info.add(BeanUtil.toJson(areaInfoList));
        Map<String, Object> params = new HashMap<>(0);
        params.put("AreaInfoArray", info);
        AliDeviceManage.of().setProperties(params, iotId, callback);
    }

    @Override
    public void getLocalMap(String mapId) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("GetLocalMap");
        HashMap<String, Object> params = new HashMap<>();
        params.put("MapId", mapId);
        request.setArgs(params);
        // The reply is only logged when non-null; nothing is posted back to the UI.
        AliDeviceManage.of().invokeService(request, iotId, (s, o) -> {
            if (o != null) {
                LogUtil.e("getLocalMap", BeanUtil.toJson(o));
            }
        });
    }


    /**
     * Synchronized because it is called from both the LaserMap and MultiMapsInfo observers, and it
     * mutates the entries of the shared map list in place before posting.
     */
    @Override
    synchronized
    void resolveData(MultiMapsInfo value, LaserMapBean mapBean) {


        List<MMapModel> temp_data = new ArrayList<>();

        // When the current map or the stored list is missing, whichever one is present is still
        // published: the current map as a single type 2 entry, stored maps all as type 0.
        if (mapBean == null || mapBean.data == null || value==null) {
            if (mapBean!=null && mapBean.data!=null) {
                MMapModel mMapModel = new MMapModel();
                mMapModel.mapBean = mapBean;
                mMapModel.mapId = mapBean.data.mapId;
                mMapModel.type = 2;
                temp_data.add(mMapModel);
            }
            if (value!=null) {
                Stream.of(value.getMaps()).forEach(mMapModel -> mMapModel.type = 0);
                temp_data.addAll(value.getMaps());
            }
            MultiMapList.postValue(temp_data);
            return;
        }
        List<MMapModel> oldData = value.getMaps();
//        当前地图在列表里
        boolean isOnList = Stream.of(oldData).anyMatch(mMapModel -> mMapModel.mapId==mapBean.data.mapId);
        if (isOnList) {

            // Example with stored ids [3, 7, 9] and current id 7: at index 0, id 3 becomes type 0;
            // at index 1, id 7 becomes type 1 and is swapped to the front, giving [7, 3, 9]; at
            // index 2, id 9 becomes type 0. The entry moved to position i is not visited again.
            for (int i = 0; i < oldData.size(); i++) {
                if (oldData.get(i).mapId==mapBean.data.mapId) {
                    oldData.get(i).mapBean = mapBean;
                    oldData.get(i).type = 1;
//                    当前地图与首位交换
                    MMapModel model = oldData.get(0);
                    oldData.set(0,oldData.get(i));
                    oldData.set(i,model);
                }else {
                    // Entries already marked type 2 keep that type; other entries get type 0, and
                    // their map data's mapId is reset to the entry's own id.
                    if (oldData.get(i).type!=2) {
                        oldData.get(i).type = 0;
                        oldData.get(i).mapBean.data.mapId = oldData.get(i).mapId;
                    }
                }
            }

        }else {
            //        当前地图不在列表里（新创建的地图）
            MMapModel mMapModel = new MMapModel();
            mMapModel.mapBean = mapBean;
            mMapModel.mapId = mapBean.data.mapId;
            mMapModel.type = 2;
            temp_data.add(mMapModel);
            Stream.of(oldData).forEach(mMapModel1 -> mMapModel1.type = 0 );

        }
        // In the listed case temp_data is still empty here, so the posted list is just the
        // reordered stored list.
        temp_data.addAll(oldData);
        MultiMapList.postValue(temp_data);
    }

    @Override
    public void initCustomDialog(RobotCustomActivity mActivity, CleanModeInterface listener, DialogInterface.OnDismissListener dismissListener) {

        // The dialog is built once per screen and reused by showModeDialog; the dismiss listener
        // goes on the underlying dialog object.
        cleanModelDialog = new RM60ACleanModelDialog(mActivity);
        //深拖标志
        cleanModelDialog.showCleanDepth(true);
        cleanModelDialog.setListener(listener);
        cleanModelDialog.getDialog().setOnDismissListener(dismissListener);

    }

    @Override
    public void showModeDialog(AreaInfo areaData) {
        // Defaults are fan level 2, water pump 5 and single pass; each one is overridden only by a
        // non-null value on the area, so a partially configured area mixes its own values with
        // these defaults.
        int fanLevel = 2;
        int waterPump = 5;
        boolean doubleClean = false;
        if (areaData != null) {
            if (areaData.getDoubleClean() != null) {
                doubleClean = areaData.getDoubleClean();
            }
            if (areaData.getFanLevel() != null) {
                fanLevel = areaData.getFanLevel();
            }
            if (areaData.getWaterPump() != null) {
                waterPump = areaData.getWaterPump();
            }
        }
        cleanModelDialog.updateCleanMode(1, fanLevel, waterPump);
        cleanModelDialog.showCleanDepth(true);
        cleanModelDialog.setCleanDepth(doubleClean);
        cleanModelDialog.show();

    }

    @Override
    protected boolean isCustomEmpty(List<AreaInfo> mList) {
        // Returns true when no area carries any of the three cleaning settings, which includes an
        // empty list.
        if (Stream.of(mList).filter(value ->
                        value.getFanLevel() != null
                                || value.getWaterPump() != null
                                || value.getDoubleClean() != null)
                .toList().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDefaultCustom(List<AreaInfo> customClean) {
        // Fills only areas where all three settings are null, using fan 2, pump 0 and no double
        // clean; partially set areas are left untouched.
        Stream.of(customClean)
                .filter(areaInfo -> areaInfo.getFanLevel() == null
                        && areaInfo.getWaterPump() == null
                        && areaInfo.getDoubleClean() == null)
                .forEach(areaInfo -> {
                    areaInfo.setFanLevel(2);
                    areaInfo.setWaterPump(0);
                    areaInfo.setDoubleClean(false);
                });
    }

    @Override
    public boolean hasCustomEmpty(List<AreaInfo> customClean) {
        // True if at least one area has none of the three settings; an empty list gives false.
        return Stream.of(customClean).anyMatch(value ->
                value.getFanLevel() == null
                        && value.getWaterPump() == null
                        && value.getDoubleClean() == null);
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapSetVirtualWallBinding binding) {
        // Nothing is observed when the protocol was not resolved, so checkProtocol should succeed
        // before this is called.
        if (robot != null) {
            robot.WorkMode.observe(owner, integer -> binding.mapView.setWorkMode(integer));
            robot.LaserMap.observe(owner, laserMapBean -> binding.mapView.addPointMap(laserMapBean));
            robot.AreaInfoArray.observe(owner, list -> binding.mapView.setRegion(list));
            robot.Path.observe(owner, point -> binding.mapView.setPath(point));
            robot.CustomMode.observe(owner, integer -> {
                // A null custom mode is ignored, so the map view keeps its previous auto-area
                // value.
                if (integer != null) {
                    binding.mapView.setUseAutoAreaValue(integer);
                }
            });

        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, LaserMapView mapView) {
        if (robot != null) {
            robot.LaserMap.observe(owner, mapView::addPointMap);
            robot.AreaInfoArray.observe(owner, mapView::setRegion);
            robot.RegularClean.observe(owner, s -> {
                if(s==null){
                    // hasRegularClean is true only when the schedule string parses into a
                    // non-empty TimeTacticsModel array; a null string, failed parse or empty array
                    // all give false.
                    hasRegularClean = false;
                    return;
                }
                TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(s, TimeTacticsModel[].class);
                if (timeTacticsModels!=null && timeTacticsModels.length != 0) {
                    hasRegularClean = true;
                }else{
                    hasRegularClean = false;
                }
            });
        }
    }

    @Override
    public void autoPartition(String Operate, Object MapId, Object AutoAreaId, Map<String, Object> areainfo) {
        // A successful "clear" is followed automatically by a "reset" with the same map, area and
        // extra arguments. Because "reset" is not "clear", the chain stops after one follow-up.
        boolean isReset = "clear".equals(Operate);
        showLoading.postValue(true);
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("AutoPartition");
        Map<String, Object> params = new HashMap<>();
        params.put("Operate", Operate);
        params.put("MapId", MapId);
        params.put("AutoAreaId", AutoAreaId);
        // Extra is sent only when area info is given, as a JSON string rather than a map.
        if (areainfo!=null) params.put("Extra", BeanUtil.toJson(areainfo));
        request.setArgs(params);
        AliDeviceManage.of().invokeService(request, iotId, (code, data) -> {
            showLoading.postValue(false);
            LogUtil.e("自动分区", BeanUtil.toJson(data));
            boolean isSuc = false;
            if (code) {
                // Success needs all of the following: a true code, a String reply, a JSON code of
                // 200, and a data object whose Info is "ok". Any parse exception is swallowed and
                // leaves isSuc false, which shows the failure toast.
                try {
                    if (data instanceof String) {
                        JSONObject object = new JSONObject((String) data);
                        if (object.optInt("code") == 200) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            if (jsonObject != null
                                    && "ok".equals(jsonObject.optString("Info"))) {
                                LogUtil.e("自动分区", "成功");
                                if (isReset) {
                                    autoPartition("reset", MapId, AutoAreaId,areainfo);
                                } else {
                                    // The map action view is hidden only after the final step,
                                    // never after the clear that triggers the reset.
                                    hideMapActionView();
                                }
                                isSuc = true;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (!isSuc) {
                showToast(R.string.operation_failed);
            }
        });

    }

    @Override
    protected void invokeAutoPartitionService(InvokeServiceRequest request, String iotId, String Operate) {
        // Uses the same reply check as autoPartition, but with no follow-up call; a failed reset
        // gets its own message.
        AliDeviceManage.of().invokeService(request, iotId, (id, data) -> {
            showLoading.postValue(false);

            LogUtil.e("自动分区", BeanUtil.toJson(data));

            boolean isSuc = false;
            if (id) {
                try {
                    if (data instanceof String) {
                        JSONObject object = new JSONObject((String) data);
                        if (object.optInt("code") == 200) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            if (jsonObject != null
                                    && "ok".equals(jsonObject.optString("Info"))) {
                                isSuc = true;
                                LogUtil.e("自动分区", "成功");
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (!isSuc) {
                if ("reset".equals(Operate)) {
                    showToast(R.string.area_reset_fail_7);
                } else {
                    showToast(R.string.operation_failed);
                }
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapQueueBinding binding) {
        if (robot != null) {
            robot.LaserMap.observe(owner, laserMapBean -> binding.mapView.addPointMap(laserMapBean));
            robot.AreaInfoArray.observe(owner, list -> {
                if (list != null) {
                    binding.mapView.setRegion(list);

                    // The reset icon is enabled only when at least one area on the map view passes
                    // checkClearOrder. The list is recomputed on every area update, so the icon
                    // tracks the current areas.
                    List<AreaInfo> checkList = Stream.of(binding.mapView.getCustomClean())
                            .filter(value -> checkClearOrder(value.getCleanOrder()))
                            .toList();
                    //清除顺序
                    if (checkList.isEmpty()) {
                        binding.iconReset.setAlpha(0.3f);
                        binding.iconReset.setClickable(false);
                    } else {
                        binding.iconReset.setAlpha(1f);
                        binding.iconReset.setClickable(true);
                    }
                }
            });
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapCustomBinding binding) {
        // The reset label is set whether or not the protocol is available.
        binding.iconReset.setText(R.string.custom_reset);
        if (robot != null) {
            robot.LaserMap.observe(owner, laserMapBean -> binding.mapView.addPointMap(laserMapBean));
            robot.AreaInfoArray.observe(owner, data -> {
                if (data != null) {
                    binding.mapView.setRegion(data);
                    // Only the alpha changes here; clickability is left as the layout set it.
                    if (isCustomEmpty(binding.mapView.getCustomClean())) {
                        binding.iconReset.setAlpha(0.3f);
                    } else {
                        binding.iconReset.setAlpha(1f);
                    }
                }
            });

        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMyMapBinding binding) {
        if (robot == null) return;
        if (robot.LaserMap!=null) {
            // Each new laser map is merged with the latest stored map list, but updates are
            // skipped while the work mode is 1 or 5, so the list is not rebuilt during those
            // modes.
            robot.LaserMap.observe(owner, laserMapBean -> {
                if (laserMapBean == null) return;
                Integer mode = robot.WorkMode.getValue();
                if (mode==null || !(mode==1||mode==5)) {
                    resolveData(robot.MultiMapsInfo.getValue(), laserMapBean);
                }
            });
        }

        if (robot.MultiMapsInfo!=null) {
            robot.MultiMapsInfo.observe(owner, multiMapsInfo -> {
                if (multiMapsInfo == null) return;
                // A new stored list is merged with the most recent laser map, so either stream
                // arriving triggers a rebuild from both current values.
                resolveData(multiMapsInfo, robot.LaserMap.getValue());
            });
        }

        robot.RegularClean.observe(owner, s -> {
            if(s==null){
                hasRegularClean = false;
                return;
            }
            TimeTacticsModel[] timeTacticsModels = BeanUtil.toBean(s, TimeTacticsModel[].class);
            if (timeTacticsModels!=null && timeTacticsModels.length != 0) {
                hasRegularClean = true;
            }else{
                hasRegularClean = false;
            }
        });

        // Marks this screen so onCleared knows to release the storage keys added below.
        nowActivity = RobotMyMapActivity.class.getName();

        RM60AOssMgr.of().addOssKey("/aiot/MultiMapsInfo");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapData0");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapData1");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapData2");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapDataForRestore0");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapDataForRestore1");
        RM60AOssMgr.of().addOssKey("/aiot/MultiMapDataForRestore2");
    }

    @Override
    public boolean isHideRoomClean() {
        // Always true for this robot.
        return true;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapRotateBinding binding) {
        // Unlike the other overloads there is no null check on robot here, so a protocol must
        // already be resolved when this is called.
        robot.LaserMap.observe(owner, laserMapBean -> binding.mapView.addPointMap(laserMapBean));
    }


    @Override
    public boolean isOpenCustom() {
        // Always false for this robot.
        return false;
    }

    @Override
    public TalsanorDialog createHelpDialog(Context mContext) {
        // The dialog is centered and closes from its ok button; it is returned unshown, so the
        // caller decides when to display it.
        TalsanorDialog dialog = new TalsanorDialog(mContext);
        dialog.setGravity(Gravity.CENTER);
        Dialog60aMapAddTipBinding  contentBind = Dialog60aMapAddTipBinding.inflate(LayoutInflater.from(mContext));
        dialog.setView(contentBind.getRoot());
        contentBind.ok.setOnClickListener(v->dialog.dismiss());
        return dialog;
    }
}
