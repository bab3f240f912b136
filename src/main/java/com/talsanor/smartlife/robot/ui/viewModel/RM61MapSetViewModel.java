/*
 * Connects one robot's map screens to the device. It reads the device's state from the LiveData
 * fields of an RM61Protocol and writes back through AliDeviceManage property sets and service
 * calls. getProtocol or checkProtocol must resolve robot and iotId before the registerObserve
 * overloads run, because those overloads subscribe views to robot's LiveData. resolveData merges
 * the saved map list with the live laser map into MultiMapList. autoPartition chains a successful
 * "clear" into a "reset". The custom-clean helpers treat an area as unset when its fan level,
 * water pump and double-clean values are all null.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;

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
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Inherits showToast, showLoading, MultiMapList, hasRegularClean, iotId and TAG from
 * AliRobotMapSetViewModel and fills in the behaviour specific to this protocol.
 */
public class RM61MapSetViewModel extends AliRobotMapSetViewModel {
    public RM61MapSetViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Cached protocol for the device in use; getProtocol replaces it whenever it is null or its
     * status has no value yet.
     */
    public RM61Protocol robot;
    /**
     * Built by initCustomDialog; showModeDialog dereferences it, so initCustomDialog has to run
     * first.
     */
    RM60ACleanModelDialog cleanModelDialog;

    @Override
    public void getProtocol() {
        // A protocol whose status LiveData is still empty is looked up again, and iotId is
        // refreshed at the same moment so later calls target the same device.
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            robot = (RM61Protocol) AliDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // Reports ready only once a status value has arrived, not merely when a protocol object
        // exists.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void clearTimedClean(ICommonCallback callback) {
        // Schedules are cleared by uploading an empty JSON array as RegularClean; a null from
        // serialization aborts with the failure toast before anything is sent.
        String value = BeanUtil.toJson(new ArrayList<>());
        if (value == null) {
            showToast(R.string.delete_fail);
            return;
        }
        Timber.tag(TAG).e("定时上传：%s", value);
        AnalyticsManager.of().showBottomWait(R.string.delete);
        // The wait sheet is dismissed first in the callback, so it closes on both success and
        // failure before the caller's callback and the toast.
        AliDeviceManage.of().setProperties(paramsStr("RegularClean", value), iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            if (callback != null) callback.onComplete(b, data);
            if (b) {
                showToast(R.string.delete_success);
            } else {
                showToast(R.string.delete_fail);
            }
        });

    }

    @Override
    public void cleanCustom(AreaInfoList areaInfoList, IPanelCallback callback) {
        List<String> list = new ArrayList<>();
        // The whole areaInfoList is serialized into one JSON string and sent as a single-element
        // list under AreaInfoArray.
        list.add(BeanUtil.toJson(areaInfoList));
        Map<String, Object> map = new HashMap<>();
        map.put("AreaInfoArray", list);
        AliDeviceManage.of().setProperties(map, iotId, callback);
    }


    @Override
    public void getLocalMap(String MapId) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("GetLocalMap");
        Map<String, Object> params = new HashMap<>();
        params.put("MapId", MapId);
        request.setArgs(params);
        // The result is only logged; no LiveData or field is updated from it.
        AliDeviceManage.of().invokeService(request, iotId, (isComplete, data) -> {
            if (data != null) LogUtil.e("getLocalMap", BeanUtil.toJson(data));
        });
    }

    @Override
    synchronized void resolveData(MultiMapsInfo mapsInfo, LaserMapBean mapBean) {
        List<MMapModel> list = new ArrayList<>();
        // Fallback when either the current map or the saved list is missing: a present current map
        // is added first with type 2, and any saved maps follow with type 0.
        if (mapBean == null || mapBean.data == null || mapsInfo == null) {
            if (mapBean != null && mapBean.data != null) {
                MMapModel mMapModel = new MMapModel();
                mMapModel.mapBean = mapBean;
                mMapModel.mapId = mapBean.data.mapId;
                mMapModel.type = 2;
                list.add(mMapModel);
            }
            if (mapsInfo != null) {
                Stream.of(mapsInfo.getMaps()).forEach(it -> it.type = 0);
                list.addAll(mapsInfo.getMaps());
            }
        } else {
            List<MMapModel> maps = mapsInfo.getMaps();

            // Both inputs present: if the current map id is among the saved maps, that entry takes
            // the live bean, gets type 1 and is swapped to index 0. Otherwise the current map is
            // prepended as a new type-2 entry.
            if (Stream.of(maps).anyMatch(it -> it.mapId == mapBean.data.mapId)) {
                // Example: saved ids [A,B,C] with current C. Index 0 (A) gets type 0 and index 1
                // (B) gets type 0. At index 2, C gets type 1 and swaps with A, giving [C,B,A]. The
                // entry swapped into i was already handled.
                for (int i = 0; i < maps.size(); i++) {
                    if (maps.get(i).mapId == mapBean.data.mapId) {
                        maps.get(i).mapBean = mapBean;
                        maps.get(i).type = 1;

                        // Move the map currently in use to the front
                        MMapModel mMapModel = maps.get(0);
                        maps.set(0, maps.get(i));
                        maps.set(i, mMapModel);
                    } else if (maps.get(i).type != 2) {
                        maps.get(i).type = 0;
                        // Non-current entries other than type 2 get type 0, and their bean's mapId
                        // is set back to the entry's own id.
                        maps.get(i).mapBean.data.mapId = maps.get(i).mapId;
                    }
                }
            } else {
                // Current map is not saved yet: show it first as a new map
                MMapModel mMapModel = new MMapModel();
                mMapModel.mapBean = mapBean;
                mMapModel.mapId = mapBean.data.mapId;
                mMapModel.type = 2;
                list.add(mMapModel);
                Stream.of(maps).forEach(it -> it.type = 0);
            }
            // The saved maps are appended after any prepended new map, so the current map always
            // sits at index 0 of the posted list.
            list.addAll(maps);
        }
        // postValue delivers on the main thread, and synchronized stops two observer-triggered
        // rebuilds from reordering the shared maps list at once.
        MultiMapList.postValue(list);
    }


    @Override
    public void initCustomDialog(RobotCustomActivity activity, CleanModeInterface listener,
                                 DialogInterface.OnDismissListener onDismissListener) {
        cleanModelDialog = new RM60ACleanModelDialog(activity);
        // Clean depth is shown here and again in showModeDialog, because each opening resets mode,
        // levels and depth.
        cleanModelDialog.showCleanDepth(true);
        cleanModelDialog.setListener(listener);
        cleanModelDialog.getDialog().setOnDismissListener(onDismissListener);
    }

    @Override
    public void showModeDialog(AreaInfo areaInfo) {
        // Defaults of fan 2, pump 5 and no double clean apply when areaInfo is null or any single
        // field is null; each non-null field overrides its own default independently.
        int fanLevel = 2, waterPump = 5;
        boolean doubleClean = false;
        if (areaInfo != null) {
            if (areaInfo.getDoubleClean() != null) {
                doubleClean = areaInfo.getDoubleClean();
            }
            if (areaInfo.getFanLevel() != null) {
                fanLevel = areaInfo.getFanLevel();
            }
            if (areaInfo.getWaterPump() != null) {
                waterPump = areaInfo.getWaterPump();
            }
        }
        cleanModelDialog.updateCleanMode(1, fanLevel, waterPump);
        cleanModelDialog.showCleanDepth(true);
        cleanModelDialog.setCleanDepth(doubleClean);
        cleanModelDialog.show();
    }

    @Override
    public boolean isCustomEmpty(List<AreaInfo> areaInfos) {
        // Returns true when no area has any of the three fields set; an empty list also returns
        // true.
        return Stream.of(areaInfos).filter(it -> it.getFanLevel() != null ||
                it.getWaterPump() != null ||
                it.getDoubleClean() != null).toList().isEmpty();
    }

    @Override
    public void setDefaultCustom(List<AreaInfo> areaInfos) {
        // Only areas with all three fields null get the defaults fan 2, pump 0 and no double
        // clean; an area with just a fan level set keeps its null pump and depth.
        Stream.of(areaInfos).filter(it -> it.getFanLevel() == null &&
                it.getWaterPump() == null &&
                it.getDoubleClean() == null).forEach(it -> {
            it.setFanLevel(2);
            it.setWaterPump(0);
            it.setDoubleClean(false);
        });
    }

    @Override
    public boolean hasCustomEmpty(List<AreaInfo> areaInfos) {
        // Returns true if at least one area is completely unset; an empty list returns false.
        return Stream.of(areaInfos).anyMatch(it -> it.getFanLevel() == null &&
                it.getWaterPump() == null && it.getDoubleClean() == null);
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapSetVirtualWallBinding binding) {
        if (robot != null) {
            // Each LiveData pushes straight into the map view for as long as the owner's lifecycle
            // is active.
            robot.WorkMode.observe(owner, binding.mapView::setWorkMode);
            robot.LaserMap.observe(owner, mapBean -> {
                binding.mapView.addPointMap(mapBean);
            });
            robot.AreaInfoArray.observe(owner, binding.mapView::setRegion);
            robot.Path.observe(owner, binding.mapView::setPath);
            robot.CustomMode.observe(owner, i -> {
                // Null CustomMode values are skipped, so the view keeps its last auto-area
                // setting.
                if (i != null) binding.mapView.setUseAutoAreaValue(i);
            });
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, LaserMapView mapView) {
        if (robot != null) {
            robot.LaserMap.observe(owner, mapView::addPointMap);
            robot.AreaInfoArray.observe(owner, mapView::setRegion);
            robot.RegularClean.observe(owner, s -> {
                // hasRegularClean becomes true only when the JSON parses to a non-empty array; a
                // null string, a failed parse or "[]" all give false.
                if (s == null) hasRegularClean = false;
                else {
                    TimeTacticsModel[] beans = BeanUtil.toBean(s, TimeTacticsModel[].class);
                    hasRegularClean = beans != null && beans.length != 0;
                }
            });
        }
    }

    @Override
    public boolean isHideRoomClean() {
        // Room cleaning is always hidden for this device.
        return true;
    }

    @Override
    public boolean isOpenCustom() {
        // Custom mode is never reported open.
        return false;
    }


    @Override
    public void autoPartition(String Operate, Object MapId, Object AutoAreaId, Map<String, Object> map) {
        // A successful "clear" is followed by a "reset"
        boolean reset = "clear".equals(Operate);
        // Loading is turned off at the start of the callback, whatever the outcome.
        showLoading.postValue(true);
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("AutoPartition");
        Map<String, Object> params = new HashMap<>();
        params.put("Operate", Operate);
        params.put("MapId", MapId);
        params.put("AutoAreaId", AutoAreaId);
        if (map != null) {
            // Extra travels as a JSON string, not a nested object, and is omitted entirely when
            // map is null.
            params.put("Extra", BeanUtil.toJson(map));
        }
        request.setArgs(params);

        AliDeviceManage.of().invokeService(request, iotId, (isComplete, data) -> {
            showLoading.postValue(false);
            LogUtil.e("自动分区", BeanUtil.toJson(data));
            // Success needs every check to pass: the call completed, data is a String, code is 200
            // and data.Info equals "ok". A JSON parse exception or any failed check falls through
            // to the failure toast.
            if (isComplete) {
                try {
                    if (data instanceof String) {
                        JSONObject json = new JSONObject((String) data);
                        int code = json.optInt("code");
                        if (code == 200) {
                            JSONObject dataJson = json.optJSONObject("data");
                            if (dataJson != null && "ok".equals(dataJson.optString("Info"))) {
                                LogUtil.e("自动分区", "成功");
                                if (reset) {
                                    // The follow-up uses "reset", so its reset flag is false and
                                    // its success hides the action view; the chain stops after two
                                    // calls and turns loading on again.
                                    autoPartition("reset", MapId, AutoAreaId, map);
                                } else {
                                    hideMapActionView();
                                }
                                return;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Only a failed "reset" gets the dedicated message; "clear" and other operations share
            // the generic one.
            if ("reset".equals(Operate)) {
                showToast(R.string.area_reset_fail_7);
            } else {
                showToast(R.string.operation_failed);
            }
        });
    }

    @Override
    protected void invokeAutoPartitionService(InvokeServiceRequest service, String iotId, String Operate) {
        // Uses the same success test as autoPartition but takes no follow-up step: success only
        // logs, and failure shows the toast chosen by Operate.
        AliDeviceManage.of().invokeService(service, iotId, (isComplete, data) -> {
            showLoading.postValue(false);
            LogUtil.e("自动分区", BeanUtil.toJson(data));
            if (isComplete) {
                try {
                    if (data instanceof String) {
                        JSONObject json = new JSONObject((String) data);
                        int code = json.optInt("code");
                        if (code == 200) {
                            JSONObject dataJson = json.optJSONObject("data");
                            if (dataJson != null && "ok".equals(dataJson.optString("Info"))) {
                                LogUtil.e("自动分区", "成功");
                                return;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if ("reset".equals(Operate)) {
                showToast(R.string.area_reset_fail_7);
            } else {
                showToast(R.string.operation_failed);
            }
        });
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapQueueBinding binding) {
        if (robot != null) {
            robot.LaserMap.observe(owner, binding.mapView::addPointMap);
            robot.AreaInfoArray.observe(owner, o -> {
                if (o != null) {
                    binding.mapView.setRegion(o);
                    // The reset icon is enabled only when at least one custom-clean area's clean
                    // order passes checkClearOrder; otherwise it is dimmed to 0.3 and made
                    // unclickable.
                    List<AreaInfo> clean = Stream.of(binding.mapView.getCustomClean())
                            .filter(it -> checkClearOrder(it.getCleanOrder())).toList();
                    if (clean.isEmpty()) {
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
        // The label is set even when robot is null.
        binding.iconReset.setText(R.string.custom_reset);
        if (robot != null) {
            robot.LaserMap.observe(owner, binding.mapView::addPointMap);
            robot.AreaInfoArray.observe(owner, o -> {
                if (o != null) {
                    binding.mapView.setRegion(o);
                    // Only the alpha changes here; clickability is left as the layout defines it.
                    if (!isCustomEmpty(binding.mapView.getCustomClean())) {
                        binding.iconReset.setAlpha(1f);
                    } else {
                        binding.iconReset.setAlpha(0.3f);
                    }
                }
            });
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMyMapBinding binding) {
        if (robot != null) {
            if (robot.LaserMap != null) {
                robot.LaserMap.observe(owner, mapBean -> {
                    if (mapBean == null) return;
                    // Laser map updates are ignored while WorkMode is 1 or 5, so the list is not
                    // rebuilt in those modes.
                    if (robot.WorkMode.getValue() != null && (robot.WorkMode.getValue() == 1 || robot.WorkMode.getValue() == 5))
                        return;
                    // Each of the two observers pairs its new value with the other LiveData's
                    // current value, so an update to either side rebuilds the merged list.
                    resolveData(robot.MultiMapsInfo.getValue(), mapBean);
                });
            }
            if (robot.MultiMapsInfo != null) {
                robot.MultiMapsInfo.observe(owner, mapsInfo -> {
                    if (mapsInfo == null) return;
                    resolveData(mapsInfo, robot.LaserMap.getValue());
                });
            }
            robot.RegularClean.observe(owner, s -> {
                if (s == null) hasRegularClean = false;
                else {
                    TimeTacticsModel[] beans = BeanUtil.toBean(s, TimeTacticsModel[].class);
                    hasRegularClean = beans != null && beans.length != 0;
                }
            });
        }
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMapRotateBinding binding) {
        // Unlike the other overloads, robot is dereferenced without a null check.
        robot.LaserMap.observe(owner, binding.mapView::addPointMap);
    }

    @Override
    public TalsanorDialog createHelpDialog(Context context) {
        TalsanorDialog dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.CENTER);
        // The tip layout's OK button dismisses the dialog; showing it is left to the caller.
        Dialog60aMapAddTipBinding tip = Dialog60aMapAddTipBinding.inflate(LayoutInflater.from(context));
        dialog.setView(tip.getRoot());
        tip.ok.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }
}
