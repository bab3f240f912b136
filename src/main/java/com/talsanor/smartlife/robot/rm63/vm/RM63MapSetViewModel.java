/*
 * Packs the map-editing actions of a cleaning robot into binary payloads and sends each through
 * deviceController. These actions are virtual walls, restricted areas, room merge and split, room
 * names, clean order, per-room custom settings and multi-map save, use, delete and create. Each
 * payload is a hand-built byte array, mostly count-prefixed records with 16-bit big-endian
 * coordinates, wrapped by RM63Protocol.commandTrans with a command code. Commands target iotId and
 * read the robot field, both assigned in getProtocol, so checkProtocol or getProtocol must run
 * first. Partition results arrive through the robot's partitionOperateRet LiveData rather than the
 * send callback, matched by the isPushCmd flag. Map history is posted to mapList, while delete and
 * use wait for the robot's map-operation report or a timeout.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRm63MapCustomBinding;
import com.talsanor.smartlife.databinding.DeviceRm63MapQueueBinding;
import com.talsanor.smartlife.databinding.DeviceRm63MapSetVirtualWallBinding;
import com.talsanor.smartlife.databinding.DialogMapAddTipBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterfaceV2;
import com.talsanor.smartlife.device.robot.vm.RobotMapViewModel;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MMapModel;
import com.talsanor.smartlife.robot.rm63.dialog.RM63CleanModelDialog;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.android.sweeper.IThingSweeperNameUpdateCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Extends RobotMapViewModel and overrides its hooks for the protocol lookup, custom-clean checks
 * and the mode dialog; fields used here but not declared, such as iotId, isOwner, actionType,
 * hasRegularClean, showLoading and TAG, come from that base class.
 */
public class RM63MapSetViewModel extends RobotMapViewModel {

    /**
     * Device protocol object whose LiveData (LaserMap, AreaInfoArray, CustomizeMode,
     * partitionOperateRet and others) feeds every registerObserve overload; it stays null until
     * getProtocol finds a protocol, and many methods check it for null first.
     */
    public RM63Protocol robot;
    /**
     * Starts as null and is filled only by getMapHistoryData, which posts a list on success, on
     * parse failure and on request error, so observers always get a non-null list after a request.
     */
    public final BaseLiveData<List<MMapModel>> mapList = new BaseLiveData<>(null);
    /**
     * Created by initCustomDialog; showModeDialog dereferences it without a null check, so
     * initCustomDialog must be called before the first showModeDialog.
     */
    private RM63CleanModelDialog cleanModelDialog;

    /**
     * Set by pushAutoPartition and cleared by the partitionOperateRet observer or the send error,
     * so the observer only shows toasts for results that follow a command sent from this view
     * model.
     */
    private boolean isPushCmd = false;

    public RM63MapSetViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // Looks the protocol up again only while it is missing or its status has no value yet, so
        // repeated calls are cheap once the device has reported status.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            // A failed cast, or a null protocol that makes robot.isOwner throw, is swallowed;
            // robot then keeps its previous value or null and checkProtocol reports false.
            try {
                robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // Ready means a protocol exists and has reported a status value; a protocol with a null
        // status still counts as not ready.
        return robot != null && robot.status.getValue() != null;
    }

    //region 地图处理

    //region 开发者标签

    @Override
    public boolean isHideRoomClean() {
        return true;
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }

    //endregion

    //region 虚拟墙
    public void virtualWallSetup(List<AreaInfo> lineInfos, ICommonCallback callback) {
        // Every line in lineInfos becomes one 8-byte record after a single count byte, so an empty
        // list sends just the count byte with value zero.
        int size = lineInfos.size();
        // Total length is 1 + 8 × lines, for example 17 bytes for two walls.
        byte[] bytes = new byte[size * 8 + 1];
        bytes[0] = ByteUtil.parseByte(size);
        try {
            if (size > 0) {
                int index = 1;
                for (AreaInfo vo : lineInfos) {
                    // Each coordinate is written high byte first; p1.x = 300 gives 0x01 then 0x2C,
                    // and only the low 16 bits of each value are kept.
                    bytes[index] = (byte) ((vo.p1.x >> 8) & 0xff);
                    bytes[index + 1] = (byte) (vo.p1.x & 0xff);
                    bytes[index + 2] = (byte) ((vo.p1.y >> 8) & 0xff);
                    bytes[index + 3] = (byte) (vo.p1.y & 0xff);
                    bytes[index + 4] = (byte) ((vo.p2.x >> 8) & 0xff);
                    bytes[index + 5] = (byte) (vo.p2.x & 0xff);
                    bytes[index + 6] = (byte) ((vo.p2.y >> 8) & 0xff);
                    bytes[index + 7] = (byte) (vo.p2.y & 0xff);
                    index += 8;
                }
            }
        } catch (Exception e) {
            // Any exception while packing, such as a null point, reports failure and sends
            // nothing.
            Timber.w(e);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        // The send callback only reports whether the command was delivered, and that result goes
        // straight to the caller's ICommonCallback.
        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 18, bytes);
        Timber.tag(TAG).e("虚拟墙:%s", cmd);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("virtualWallSetup:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }
    //endregion

    //region 禁区
    public void restrictedAreaSetup(List<AreaInfo> areaInfoList, ICommonCallback callback) {
        // Each area becomes a record of a tag byte, a vertex-count byte and 4 bytes per vertex (x
        // then y, each 16-bit big-endian), after one leading count byte.
        int size = areaInfoList.size();
        // The buffer reserves 18 bytes per area, which is 1 + 1 + 4 × 4 and fits exactly four
        // vertices; areas with fewer vertices are packed tighter and leave zero bytes at the end.
        byte[] bytes = new byte[size * 18 + 1];
        bytes[0] = ByteUtil.parseByte(size);
        try {
            if (size > 0) {
                int start = 1;
                for (AreaInfo bean : areaInfoList) {
                    // Only a tag equal to the string "2" writes 2; any other tag, including null,
                    // writes 0.
                    if ("2".equals(bean.getTag())) {
                        bytes[start] = 2;
                    } else {
                        bytes[start] = 0;
                    }
                    start += 1;
                    bytes[start] = ByteUtil.parseHexByte(bean.getVertexs().size());
                    for (List<Integer> vo : bean.getVertexs()) {
                        // start points at the count byte before the loop, so adding 4 first and
                        // writing start−3..start puts the first vertex right after the count; two
                        // vertices (10,20) and (30,40) fill bytes count+1..count+8 with 00 0A 00
                        // 14 00 1E 00 28.
                        start += 4;
                        int x = vo.get(0);
                        int y = vo.get(1);
                        bytes[start - 3] = (byte) ((x >> 8) & 0xff);
                        bytes[start - 2] = (byte) (x & 0xff);
                        bytes[start - 1] = (byte) ((y >> 8) & 0xff);
                        bytes[start] = (byte) (y & 0xff);
                    }
                    // Steps past the last vertex byte so the next area's tag lands immediately
                    // after it.
                    start += 1;
                }
            }
        } catch (Exception e) {
            Timber.w(e);
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }

        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 26, bytes);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("restrictedAreaSetup:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }
    //endregion

    //region 分区
    public void autoPartition(BaseActivity activity, LaserMapView mapView) {
        try {
            // Full automatic partition (actionType 3) is allowed on a map with no rooms; merge and
            // split need existing rooms.
            if (mapView.getArea().isEmpty() && actionType != 3) {
                showToast(R.string.area_not_exist);
                return;
            }
            switch (actionType) {
                case 1://合并
                    // Merge takes exactly two selected rooms, and the payload is just their two
                    // room values in selection order.
                    if (mapView.getSelectArea().size() != 2) {
                        showToast(R.string.room_merge_tip);
                        return;
                    }
                    Map<String, Object> data = RM63Protocol.commandTrans((byte) 30, new byte[]{
                            ByteUtil.parseByte(mapView.getSelectArea().get(0).getValue()),
                            ByteUtil.parseByte(mapView.getSelectArea().get(1).getValue())
                    });
                    // When a timed clean exists, the merge is sent only after the user confirms
                    // the dialog; cancel sends nothing.
                    if (hasRegularClean) {
                        TalsanorDialog dialog = new TalsanorDialog(activity);
                        dialog.setTitleText(R.string.timed_clean_invisible_tip2)
                                .setGravity(Gravity.CENTER)
                                .setLeft(R.string.btn_cancel)
                                .setRight(R.string.btn_ok)
                                .setRightListener((d, which) -> pushAutoPartition(data));
                        dialog.show();
                    } else {
                        pushAutoPartition(data);
                    }
                    break;
                case 2://分割
                    // Splitting is refused once the map has 27 or more rooms.
                    if (mapView.getArea().size() >= 27) {
                        showToast(R.string.room_split_tip_rm63);
                        return;
                    }
                    List<Integer> partitionPoints = mapView.areaSpitOne();
                    List<Integer> partitionPoints2 = mapView.areaSpitTwo();
                    // Both split points must carry exactly x and y; otherwise nothing is sent and
                    // a failure toast is shown.
                    if (partitionPoints.size() == 2 && partitionPoints2.size() == 2) {

                        // The split payload is 9 bytes: the first selected room's value, then the
                        // two points as four 16-bit big-endian coordinates.
                        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 28, new byte[]{
                                ByteUtil.parseByte(mapView.getSelectArea().get(0).getValue()),
                                (byte) ((partitionPoints.get(0) >> 8) & 0xff), (byte) (partitionPoints.get(0) & 0xff),
                                (byte) ((partitionPoints.get(1) >> 8) & 0xff), (byte) (partitionPoints.get(1) & 0xff),
                                (byte) ((partitionPoints2.get(0) >> 8) & 0xff), (byte) (partitionPoints2.get(0) & 0xff),
                                (byte) ((partitionPoints2.get(1) >> 8) & 0xff), (byte) (partitionPoints2.get(1) & 0xff)
                        });
                        Timber.tag(TAG).e("分区-分割:%s", cmd);
                        pushAutoPartition(cmd);
                        // Switches the map view to action type 1 right after sending, without
                        // waiting for the device result.
                        mapView.setActionType(1);
                    } else {
                        showToast(R.string.operation_failed);
                    }
                    break;
                case 3://全自动分区
                    // The full automatic partition command carries no payload.
                    Map<String, Object> data3 = RM63Protocol.commandTrans((byte) 32, null);
                    pushAutoPartition(data3);
                    break;
            }
        } catch (Exception e) {
            // Failures such as an empty selection in the split case are only logged, with no toast
            // or loading state change.
            Timber.w(e);
        }
    }

    public void registerObserve(LifecycleOwner lifecycleOwner, LaserMapView mapView) {
        if (robot != null) {
            robot.LaserMap.observe(lifecycleOwner, mapView::addPointMap);
            robot.AreaInfoArray.observe(lifecycleOwner, mapView::setRegion);
            // The loading indicator is hidden on every partition report, but toasts appear only
            // when isPushCmd shows this view model sent the command.
            robot.partitionOperateRet.observe(lifecycleOwner, ret -> {
                showLoading.postValue(false);
                if (isPushCmd) {
                    isPushCmd = false;
                    // Result 0 is a failure for every action type; other codes depend on the
                    // action.
                    if (actionType == 3) {
                        if (ret == 0) {
                            showToast(R.string.operation_failed);
                        }
                    } else if (actionType == 1) {//合并
                        if (ret == 0) {
                            showToast(R.string.operation_failed);
                        } else if (ret == 2) {
                            showToast(R.string.room_merge_tip);
                        } else if (ret == 3) {
                            showToast(getString(R.string.operation_failed) + "(code:" + ret + ")");
                        }
                    } else if (actionType == 2) {//分割
                        if (ret == 0) {
                            showToast(R.string.operation_failed);
                        } else if (ret != 1) {
                            showToast(getString(R.string.operation_failed) + "(code:" + ret + ")");
                        }
                    }
                }
            });
        }
    }

    public void pushAutoPartition(Map<String, Object> data) {
        // The flag and loading state are set before sending so a report arriving quickly is
        // already matched to this command.
        isPushCmd = true;
        showLoading.postValue(true);
        TuyaDeviceManage.of().deviceController(iotId, data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("分区-指令:error->" + code + "-" + error);
                isPushCmd = false;
                showLoading.postValue(false);
                showToast(R.string.operation_failed);
            }

            // Success is left empty on purpose: the real outcome comes later through
            // partitionOperateRet, so the LaserMapView overload of registerObserve must be active
            // to hide the loading state.
            @Override
            public void onSuccess() {
            }
        });
    }
    //endregion

    //endregion

    //region 房间命名

    public void setRoomName(LaserMapView lmv, AreaInfo vo, ICommonCallback callback) {
        // The room name is read from the tag and encoded as UTF-8, so the limit below counts
        // bytes, not characters.
        byte[] tAreaId = vo.getTag().getBytes(StandardCharsets.UTF_8);
        // Anything over 19 bytes is rejected before sending; seven Chinese characters take 21
        // bytes and fail, while "Kitchen" takes 7 and passes.
        if (tAreaId.length > 19) {
            if (callback != null) {
                showToast("房间名称太长");
                callback.onComplete(false, null);
            }
            return;
        }
        // Fixed 22-byte layout: marker 0x01, room id, name length, then up to 19 name bytes, with
        // unused bytes left zero.
        byte[] bytes = new byte[22];
        bytes[0] = 0x01;
        bytes[1] = ByteUtil.parseByte(vo.getId());//房间ID
        bytes[2] = ByteUtil.parseByte(tAreaId.length);

        System.arraycopy(tAreaId, 0, bytes, 3, tAreaId.length);
        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 36, bytes);
        Timber.tag(TAG).e("设置房间名称:%s", cmd);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("设置房间名称:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });

    }

    public void setCleanSequence(LaserMapView mapView, List<AreaInfo> areas, ICommonCallback callback) {
        // Only rooms whose cleanOrder passes checkClearOrder are sent, so rooms without a valid
        // order drop out of the sequence.
        List<AreaInfo> infos = Stream.of(areas).filter(value -> checkClearOrder(value.getCleanOrder())).toList();
        // Sorting by cleanOrder puts the room ids in cleaning order; rooms 5 (order 2) and 3
        // (order 1) are sent as count 2, then 3, 5.
        Collections.sort(infos, ComparatorCompat.comparingInt(AreaInfo::getCleanOrder));
        byte[] bytes = new byte[infos.size() + 1];
        bytes[0] = ByteUtil.parseByte(infos.size());
        for (int i = 0; i < infos.size(); i++) {
            bytes[i + 1] = ByteUtil.parseByte(infos.get(i).getId());
        }
        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 38, bytes);
        Timber.tag(TAG).e("设置清扫顺序:%s", cmd);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("设置清扫顺序:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }

    //endregion

    //region 定制清扫
    @Override
    public boolean isOpenCustom() {
        // True only when CustomizeMode has a value and that value is false; a null value gives
        // false.
        return robot != null && robot.CustomizeMode.getValue() != null && !robot.CustomizeMode.getValue();
    }

    @Override
    protected boolean isCustomEmpty(List<AreaInfo> list) {
        // True when no room has any of fan level, water pump or double clean set, and also for an
        // empty list.
        return Stream.of(list)
                .filter(value -> value.getFanLevel() != null || value.getWaterPump() != null || value.getDoubleClean() != null)
                .toList().isEmpty();
    }

    @Override
    public boolean hasCustomEmpty(List<AreaInfo> list) {
        // True when at least one room has all three settings unset; an empty list gives false.
        return Stream.of(list)
                .anyMatch(value -> value.getFanLevel() == null && value.getWaterPump() == null && value.getDoubleClean() == null);
    }

    @Override
    public void setDefaultCustom(List<AreaInfo> list) {
        // Fills only the missing settings in place with fan level 2, water pump 0 and double clean
        // off, leaving any values already set unchanged.
        Stream.of(list)
                .filter(value -> value.getFanLevel() == null || value.getWaterPump() == null || value.getDoubleClean() == null)
                .forEach(value -> {
                    if (value.getFanLevel() == null) {
                        value.setFanLevel(2);
                    }
                    if (value.getWaterPump() == null) {
                        value.setWaterPump(0);
                    }
                    if (value.getDoubleClean() == null) {
                        value.setDoubleClean(false);
                    }
                });
    }

    public void pushCustomData(List<AreaInfo> list, ICommonCallback callback) {
        // Each room takes 5 bytes after the count byte: id, fan level, water pump, a constant
        // 0xff, and a double-clean flag.
        byte[] bytes = new byte[list.size() * 5 + 1];
        bytes[0] = ByteUtil.parseByte(list.size());
        int index = 1;
        for (AreaInfo info : list) {
            bytes[index] = ByteUtil.parseByte(info.getId());
            if (info.getFanLevel() == null) {
                // An unset fan level or water pump is sent as 0xff.
                bytes[index + 1] = (byte) 0xff;
            } else {
                bytes[index + 1] = ByteUtil.parseByte(info.getFanLevel());
            }
            if (info.getWaterPump() == null) {
                bytes[index + 2] = (byte) 0xff;
            } else {
                bytes[index + 2] = ByteUtil.parseByte(info.getWaterPump());
            }
            bytes[index + 3] = (byte) 0xff;
            // Double clean is sent as 2 when true and 1 when false or unset; room 4 with fan 2, no
            // pump value and double clean on gives 04 02 FF FF 02.
            if (info.getDoubleClean() != null && info.getDoubleClean()) {
                bytes[index + 4] = 2;
            } else {
                bytes[index + 4] = 1;
            }
            index += 5;
        }
        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 34, bytes);
        Timber.tag(TAG).e("设置定制模式:%s", cmd);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("设置定制模式:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }


    public void saveCustom(LaserMapView mapView, ICommonCallback callback) {
        List<AreaInfo> infos = mapView.getCustomClean();
        // Defaults are applied first, so every room is sent with concrete fan and pump values
        // instead of 0xff.
        setDefaultCustom(infos);
        pushCustomData(infos, callback);
    }

    public void cleanCustom(LaserMapView mapView, ICommonCallback callback) {
        List<AreaInfo> infos = mapView.getCustomClean();
        // Clearing all three settings makes each room go out as id, FF, FF, FF, 01, and it changes
        // the AreaInfo objects held by the map view.
        Stream.of(infos).forEach(info -> {
            info.setWaterPump(null);
            info.setFanLevel(null);
            info.setDoubleClean(null);
        });
        pushCustomData(infos, callback);
    }


    public void openCustom() {
        HashMap<String, Object> map = new HashMap<>();
        // Builds the request that switches customize mode on, then shows the bottom wait indicator
        // until the send returns.
        RM63Protocol.cmdSwitchCustomizeMode(map, true);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                if (robot != null) {
                    // Updates CustomizeMode locally on success so observers react without waiting
                    // for the device to report the new value.
                    robot.CustomizeMode.postValue(true);
                }
            }
        });
    }
    //endregion

    //region 多地图

    public void getMapHistoryData() {
        // The fixed arguments 5 and 0 are passed unchanged on each refresh; the result is turned
        // into mapList entries.
        TuyaRobotManage.of().getSweeperMultiMapHistoryData(iotId, 5, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                try {
                    List<MMapModel> list = new ArrayList<>();

                    // Reading robot here throws if it is null, and the catch below keeps the
                    // previous list.
                    LaserMapBean mapBean = robot.LaserMap.getValue();
                    int mapId = 0;
                    if (mapBean != null && mapBean.data != null) {
                        mapId = mapBean.data.mapId;
                    }

                    // Entry for the map currently on the device, with type 2, carrying the live
                    // map bean; it is added only in the case further down.
                    MMapModel curMap = new MMapModel();
                    curMap.mapId = mapId;
                    curMap.type = 2;
                    curMap.mapBean = mapBean;

                    if (result != null && result.getDatas() != null) {
                        for (SweeperHistoryBean value : result.getDatas()) {
                            Timber.tag(TAG).e("多地图" + value.getId() + "->" + BeanUtil.toJson(value));
                            MMapModel model = new MMapModel();
                            model.id = value.getId();
                            model.bucket = value.getBucket();
                            model.updateTime = value.getTime();
                            model.tag = value.getFileName();
                            // file must hold at least two comma-separated parts, the first used as
                            // record and the second as path; fewer parts throw and drop the whole
                            // result.
                            String[] fileData = value.getFile().split(",");
                            model.record = fileData[0];
                            model.path = fileData[1];
                            // The third "_"-separated part of extend becomes mapId, so "a_b_7"
                            // gives 7 and also the fallback name "Map7" when the file name is
                            // empty.
                            String[] extendData = value.getExtend().split("_");
                            model.mapId = Integer.parseInt(extendData[2]);
                            if (StringUtil.isEmpty(model.tag)) {
                                model.tag = "Map" + extendData[2];
                            }
                            model.type = 0;
                            // A stored map matching a non-zero current mapId is marked type 1 and
                            // moved to the front.
                            if (mapId != 0 && mapId == model.mapId) {
                                model.type = 1;
                                list.add(0, model);
                            } else {
                                list.add(model);
                            }
                        }
                    }

                    // When no stored map matched, the live map is put in front as type 2; when
                    // history is empty, the list stays empty and no live entry is added.
                    if (!list.isEmpty()) {
                        if (mapId != list.get(0).mapId) {
                            list.add(0, curMap);
                        }
                    }
                    mapList.postValue(list);
                } catch (Exception e) {
                    Timber.w(e);
                    List<MMapModel> list = mapList.getValue();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    mapList.postValue(list);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("多地图", "error==>" + errorCode + ":" + errorMessage);
                // On request failure the existing list is posted again so observers still receive
                // a non-null value.
                List<MMapModel> list = mapList.getValue();
                if (list == null) {
                    list = new ArrayList<>();
                }
                mapList.postValue(list);
            }
        });
    }

    /**
     * 重命名地图
     *
     * @param mapId   地图ID
     * @param newName 新名字
     */
    public void renameMap(int mapId, String newName) {
        AnalyticsManager.of().showBottomWait(R.string.rename);
        TuyaRobotManage.of().renameMap(iotId, mapId, newName, new IThingSweeperNameUpdateCallback() {
            @Override
            public void onNameUpdate(boolean b) {
                AnalyticsManager.of().dismissBottomWait();
                if (b) {
                    // A successful rename refreshes the whole history so the new name shows in
                    // mapList.
                    getMapHistoryData();
                    showToast(R.string.rename_success);
                } else {
                    showToast(R.string.rename_fail);
                }

            }

            @Override
            public void onFailure(String s, String s1) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.rename_fail);
            }
        });
    }


    public void saveMap(final MMapModel mapModel, IPanelCallback callback) {
        // Sends the save request with a single 0x01 payload; mapModel is not part of the payload.
        Map<String, Object> data = RM63Protocol.commandTrans((byte) 0xAB, (byte) 0x2A, new byte[]{0x01});
        Timber.tag(TAG).e("多地图保存:%s", data);
        TuyaDeviceManage.of().deviceController(iotId, data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("多地图保存:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                // The history is reloaded on delivery, before the caller hears success, so the
                // list may refresh before or after the saved map appears on the device.
                getMapHistoryData();
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }

    private IPanelCallback onceCallback(IPanelCallback callback) {
        // Returns a wrapper that passes only its first call on, whether it comes from the robot's
        // report or the 30 s timeout; later calls are ignored.
        AtomicBoolean done = new AtomicBoolean(false);
        return (success, data) -> {
            // compareAndSet marks the wrapper as used even when callback is null, so a null
            // callback still blocks any later call.
            if (done.compareAndSet(false, true) && callback != null) {
                callback.onComplete(success, data);
            }
        };
    }

    /**
     * 删除地图
     */
    public void deleteMap(MMapModel mapModel, IPanelCallback callback) {
        // Maps without a positive cloud id cannot be deleted, for example the live-map entry that
        // getMapHistoryData adds without an id.
        if (mapModel.id <= 0) {
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        // The id is sent as 4 bytes, high byte first; id 0x01020304 becomes 01 02 03 04.
        Map<String, Object> data = RM63Protocol.commandTrans((byte) 0xAB, (byte) 0x2C, new byte[]{
                (byte) ((mapModel.id >> 24) & 0xff),
                (byte) ((mapModel.id >> 16) & 0xff),
                (byte) ((mapModel.id >> 8) & 0xff),
                (byte) ((mapModel.id) & 0xff)
        });
        Timber.tag(TAG).e("多地图删除:%s", data);
        TuyaDeviceManage.of().deviceController(iotId, data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("多地图删除:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (robot != null) {
                    IPanelCallback once = onceCallback(callback);
                    robot.setMapOperateCallback(once);
                    // When a robot is present, the map-operation callback is handed to it, and a
                    // failure report is posted after 30 s only if no result was reported first.
                    // Without a robot, success is assumed after 3 s.
                    postDelayed(() -> once.onComplete(false, null), 30000);
                } else {
                    postDelayed(() -> {
                        if (callback != null) {
                            callback.onComplete(true, null);
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * 使用地图
     */
    public void useMap(MMapModel mapModel, IPanelCallback callback) {
        // Uses mapId rather than id, so the check rejects entries whose extend field gave 0.
        if (mapModel.mapId <= 0) {
            if (callback != null) {
                callback.onComplete(false, null);
            }
            return;
        }
        // The cloud file URL is built from the entry's bucket and record, which come from
        // getMapHistoryData.
        byte[] fileUrlData = TuyaRobotManage.of().getCloudFileUrl(mapModel.bucket, mapModel.record).getBytes(StandardCharsets.UTF_8);
        // Payload is 2 zero bytes, mapId as 16 bits, a 4-byte URL length, then the URL; a 40-byte
        // URL gives 48 bytes.
        byte[] data = new byte[8 + fileUrlData.length];
        data[0] = 0x00;
        data[1] = 0x00;
        // Only the low 16 bits of mapId are sent.
        data[2] = (byte) ((mapModel.mapId >> 8) & 0xff);
        data[3] = (byte) ((mapModel.mapId) & 0xff);
        System.arraycopy(ByteUtil.parseBytes(fileUrlData.length, 4), 0, data, 4, 4);
        System.arraycopy(fileUrlData, 0, data, 8, fileUrlData.length);
        Map<String, Object> cmd = RM63Protocol.commandTrans((byte) 0xAB, (byte) 0x2E, data);
        Timber.tag(TAG).e("多地图使用:%s", cmd);
        TuyaDeviceManage.of().deviceController(iotId, cmd, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("多地图使用:error->" + code + "-" + error);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                if (robot != null) {
                    IPanelCallback once = onceCallback(callback);
                    robot.setMapOperateCallback(once);
                    // Same reporting rule as deleteMap: the robot may report the result, and a
                    // failure is posted after 30 s only if no result came first.
                    postDelayed(() -> once.onComplete(false, null), 30000);
                } else {
                    postDelayed(() -> {
                        if (callback != null) {
                            callback.onComplete(true, null);
                        }
                    }, 3000);
                }

            }
        });
    }

    /**
     * 创建新地图
     *
     * @param isRestCur true:重新建当前地图
     * @param callback  回调
     */
    public void createMap(boolean isRestCur, IPanelCallback callback) {
        if (isRestCur) {
            // Resetting the current map is a separate command sent first; its failure reports
            // false and no create command is sent.
            TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.restCurrentMap(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Timber.tag(TAG).e("多地图重置当前地图:error->" + code + "-" + error);
                    if (callback != null) {
                        callback.onComplete(false, null);
                    }
                }

                @Override
                public void onSuccess() {
                    // On reset success the method calls itself with false, so the caller's
                    // callback fires once, after the create command's result.
                    createMap(false, callback);
                }
            });
        } else {
            // Create command with a single 0x01 payload; success only means the command was
            // delivered.
            Map<String, Object> data = RM63Protocol.commandTrans((byte) 0x3C, new byte[]{0x01});
            Timber.tag(TAG).e("多地图创建:%s", data);
            TuyaDeviceManage.of().deviceController(iotId, data, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Timber.tag(TAG).e("多地图创建:error->" + code + "-" + error);
                    if (callback != null) {
                        callback.onComplete(false, null);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onComplete(true, null);
                    }
                }
            });
        }

    }

    public void clearTimedClean(ICommonCallback callback) {

    }
    //endregion

    //region 公共方法

    public TalsanorDialog createHelpDialog(Context context) {
        // Returns the dialog unshown; its OK button only dismisses it.
        TalsanorDialog dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.CENTER);
        DialogMapAddTipBinding binding = DialogMapAddTipBinding.inflate(LayoutInflater.from(context));
        dialog.setView(binding.getRoot());
        binding.ok.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    public void initCustomDialog(BaseActivity activity, CleanModeInterfaceV2 listener, DialogInterface.OnDismissListener onDismissListener) {
        // Hides two options of the mode dialog and wires the caller's listeners; this must run
        // before showModeDialog.
        cleanModelDialog = new RM63CleanModelDialog(activity);
        cleanModelDialog.showDzMode(false);
        cleanModelDialog.showYPath(false);
        cleanModelDialog.setListener(listener);
        cleanModelDialog.setOnDismissListener(onDismissListener);
    }

    @Override
    public void showModeDialog(AreaInfo areaInfo) {
        // Defaults match setDefaultCustom (fan 2, pump 0, double clean off), so a room with no
        // settings or a null room opens with the values that would be saved.
        int fanLevel = 2, yPath = 0, deep = 0;
        if (areaInfo != null) {
            if (areaInfo.getFanLevel() != null) {
                fanLevel = areaInfo.getFanLevel();
            }
            if (areaInfo.getWaterPump() != null) {
                yPath = areaInfo.getWaterPump();
            }
            if (areaInfo.getDoubleClean() != null) {
                deep = areaInfo.getDoubleClean() ? 1 : 0;
            }
        }
        // Water pump value is passed to the dialog as its second mode value, and double clean
        // becomes the clean-depth switch.
        cleanModelDialog.updateCleanMode(fanLevel, yPath);
        cleanModelDialog.setCleanDepth(deep != 0);
        cleanModelDialog.show();
    }

    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRm63MapSetVirtualWallBinding binding) {
        if (robot != null) {
            // Drives the virtual-wall screen's map from work state, map, rooms and path.
            robot.robot_state.observe(lifecycleOwner, binding.mapView::setWorkMode);
            robot.LaserMap.observe(lifecycleOwner, binding.mapView::addPointMap);
            robot.AreaInfoArray.observe(lifecycleOwner, binding.mapView::setRegion);
            robot.Path.observe(lifecycleOwner, binding.mapView::setPath);
            // Maps CustomizeMode true to 1 and false to 0 for the map view; a null value leaves it
            // unchanged.
            robot.CustomizeMode.observe(lifecycleOwner, value -> {
                if (value != null) {
                    binding.mapView.setUseAutoAreaValue(value ? 1 : 0);
                }
            });
        }
    }

    public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRm63MapQueueBinding binding) {
        if (robot != null) {
            robot.LaserMap.observe(lifecycleOwner, binding.mapView::addPointMap);
            // On each room update setRegion runs first, so the check below reads the map view
            // after it has taken the new list.
            robot.AreaInfoArray.observe(lifecycleOwner, list -> {
                if (list != null) {
                    binding.mapView.setRegion(list);
                    // The reset button is dimmed and disabled when no room has a valid clean
                    // order, and enabled otherwise.
                    List<AreaInfo> infos = Stream.of(binding.mapView.getCustomClean()).filter(value -> checkClearOrder(value.getCleanOrder())).toList();
                    if (infos.isEmpty()) {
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

    public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRm63MapCustomBinding binding) {
        // The label is set even when robot is null, though no observers are registered then.
        binding.iconReset.setText(R.string.custom_reset);
        if (robot != null) {
            robot.LaserMap.observe(lifecycleOwner, binding.mapView::addPointMap);
            robot.AreaInfoArray.observe(lifecycleOwner, list -> {
                if (list != null) {
                    binding.mapView.setRegion(list);
                    // Only the alpha changes here; clickability is left as it is, so a dimmed
                    // reset button can still be pressed.
                    if (isCustomEmpty(binding.mapView.getCustomClean())) {
                        binding.iconReset.setAlpha(0.3f);
                    } else {
                        binding.iconReset.setAlpha(1f);
                    }
                }
            });
        }
    }
    //endregion

}
