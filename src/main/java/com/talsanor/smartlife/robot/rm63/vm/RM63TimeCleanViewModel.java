/*
 * Backs the RM63 timed-cleaning screen. It shows the map for a schedule entry and edits the list
 * of timed cleaning tasks held in the protocol's RegularClean value. Adding, replacing or deleting
 * a task copies that list, changes the copy and sends the whole list to the device as one 0x44
 * frame. RegularClean is replaced with the new list only after the device accepts it. Maps come
 * from live protocol values when the entry uses the current map, and from cloud map history
 * otherwise. getProtocol or checkProtocol has to run first, since the other methods use robot and
 * iotId.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetRm63Binding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RM63TimeCleanViewModel extends RobotBaseViewModel {

    public RM63Protocol robot;

    public RM63TimeCleanViewModel(@NonNull SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // The lookup runs again while no protocol is held or its status is still null.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            //机器对象
            robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        if (robot != null) {
            return robot.status.getValue() != null;
        }
        return false;
    }


    public void loadMap(LifecycleOwner owner, DeviceRobotTimedCleanSetRm63Binding binding, int MapID) {
        if (robot != null) {
            LaserMapBean mBean = robot.LaserMap.getValue();
            // A MapID of 0, or one equal to the id of the map the robot currently holds, means the
            // current map. That map is drawn from live region and map values and keeps updating.
            if (MapID == 0 || (mBean != null && mBean.data != null && mBean.data.mapId == MapID)) {
                //当前地图
                robot.AreaInfoArray.observe(owner, areaInfos -> binding.cleanAreaMap.setRegion(areaInfos));
                robot.LaserMap.observe(owner, laserMapBean -> binding.cleanAreaMap.addPointMap(laserMapBean));
            } else {
                // A current map is known but has another id, so the entry refers to a stored map
                // fetched from history.
                if (mBean != null && mBean.data != null) {
                    //加载多地图
                    loadCloudMap(binding, MapID);
                } else {
                    // No map has arrived yet, so the id cannot be compared. The code waits for the
                    // first non-null map, stops observing, and runs loadMap again so the
                    // comparison can use it.
                    robot.LaserMap.observe(owner, laserMapBean -> {
                        if (laserMapBean != null) {
                            robot.LaserMap.removeObservers(owner);
                            loadMap(owner, binding, MapID);
                        }
                    });
                }
            }
        }
    }


    /**
     * 加载多地图
     *
     * @param binding ui
     * @param MapID   地图ID
     */
    private void loadCloudMap(DeviceRobotTimedCleanSetRm63Binding binding, int MapID) {
        TuyaRobotManage.of().getSweeperMultiMapHistoryData(iotId, 5, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistoryList) {
                try {
                    if (sweeperHistoryList != null && sweeperHistoryList.getDatas() != null) {
                        for (SweeperHistoryBean bean : sweeperHistoryList.getDatas()) {
                            // The map id is the third underscore-separated part of the extend
                            // field; for example, "a_b_12" gives 12. A missing part or a
                            // non-number throws, and the catch below ends the whole loop.
                            int id = Integer.parseInt(bean.getExtend().split("_")[2]);
                            if (id != MapID) continue;
                            Timber.tag(TAG).e("定时" + bean.getId() + "->" + BeanUtil.toJson(bean));
                            // The second comma-separated part of the file field is the key used to
                            // download the map bytes.
                            String[] fileInfo = bean.getFile().split(",");
                            TuyaRobotManage.of().getSweeperHistoryByteData(bean.getBucket(), fileInfo[1],
                                    new IThingByteDataListener() {
                                        @Override
                                        public void onSweeperByteData(byte[] bytes) {
                                            LaserMapBean mapBean = RM63Protocol.analyzeMap(bytes, true);
                                            // Each history entry with a matching id starts its own
                                            // download and draws its map when the bytes arrive.
                                            binding.cleanAreaMap.addPointMap(mapBean);
                                        }

                                        @Override
                                        public void onFailure(int i, String s) {
                                            LogUtil.e("多地图", "地图 " + "onError->" + i + ":" + s);
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("定时", "error==>" + errorCode + ":" + errorMessage);
            }
        });
    }

    /**
     * 发送定时任务列表
     *
     * @param timedArray 任务列表
     * @param callback   回调
     */
    private void sendTimedCleanData(final List<TimedCleanModel> timedArray, ICommonCallback callback) {
        // Frame: 0x01, 0x00 and the task count. Then, per task: enabled flag, week mask, hour,
        // minute, map id high and low bytes, and the room count followed by room ids, or a single
        // 0xFF when roomNum is not positive. These are followed by 0x00, clean mode, fan level,
        // water level and sweep count.
        List<Byte> bodys = new ArrayList<>();
        //data[0]默认0x01
        bodys.add((byte) 0x01);
        //data[1]默认0x00
        bodys.add((byte) 0x00);
        //data[2]数组大小
        bodys.add((byte) timedArray.size());
        for (TimedCleanModel model : timedArray) {
            bodys.add((byte) (model.Effectiveness ? 1 : 0));
            bodys.add((byte) model.Week);
            bodys.add((byte) model.hour);
            bodys.add((byte) model.minute);
            // The map id is split into two bytes, high first; for example, 300 gives 0x01 then
            // 0x2C.
            bodys.add((byte) ((model.MapID >> 8) & 0XFF));
            bodys.add((byte) ((model.MapID) & 0XFF));
            // The count comes from roomNum, but the loop writes every entry of roomIds, so the two
            // must agree for the task lengths in the frame to line up.
            if (model.roomNum > 0) {
                bodys.add((byte) model.roomNum);
                for (int roomId : model.roomIds) {
                    bodys.add((byte) roomId);
                }
            } else {
                bodys.add((byte) 0XFF);
            }
            bodys.add((byte) 0x00);
            bodys.add((byte) model.cleanMode);
            bodys.add((byte) model.fanLevel);
            bodys.add((byte) model.waterLevel);
            bodys.add((byte) model.sweepCount);
        }

        // commandTrans takes a primitive byte array, so the boxed list is copied into one.
        byte[] subData = new byte[bodys.size()];
        for (int i = 0; i < subData.length; i++) {
            subData[i] = bodys.get(i);
        }

        Map<String, Object> map = RM63Protocol.commandTrans((byte) 0x44, subData);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
                if (callback != null) {
                    callback.onComplete(false, null);
                }
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                // RegularClean is replaced only on success. A failed send leaves the stored
                // schedule unchanged, and the next edit starts from it.
                robot.RegularClean.postValue(timedArray);
                if (callback != null) {
                    callback.onComplete(true, null);
                }
            }
        });
    }

    /**
     * 设置定时任务
     *
     * @param mModel   任务对象
     * @param callback 回调
     */
    public void setTimedClean(TimedCleanModel mModel, ICommonCallback callback) {
        // Works on a copy so the protocol's list is not changed before the device confirms.
        List<TimedCleanModel> timeList = robot.RegularClean.getValue();
        if (timeList == null) {
            timeList = new ArrayList<>();
        } else {
            timeList = new ArrayList<>(timeList);
        }
        // Position -1 marks a new task, which is appended. Otherwise the task with the same
        // position is replaced, or the new one is appended if no position matches.
        if (timeList.isEmpty() || mModel.position == -1) {
            timeList.add(mModel);
        } else {
            int index = -1;
            for (TimedCleanModel temp : timeList) {
                if (temp.position == mModel.position) {
                    index = timeList.indexOf(temp);
                    break;
                }
            }
            if (index == -1) {
                timeList.add(mModel);
            } else {
                timeList.set(index, mModel);
            }
        }
        sendTimedCleanData(timeList, callback);
    }

    /**
     * 删除定时任务
     *
     * @param mModel   任务对象
     * @param callback 回调
     */
    public void deleteTimedClean(TimedCleanModel mModel, ICommonCallback callback) {
        List<TimedCleanModel> timeList = robot.RegularClean.getValue();
        if (timeList == null || timeList.isEmpty()) {
            showToast(R.string.delete_fail);
            // Reports failure; callback must not be null on these paths.
            callback.onComplete(false, null);
        } else {
            // A null task, or one with position -1, cannot be in the stored list, so deletion
            // fails at once.
            if (mModel == null || mModel.position == -1) {
                showToast(R.string.delete_fail);
                callback.onComplete(false, null);
                return;
            }
            int index = -1;
            for (TimedCleanModel temp : timeList) {
                if (temp.position == mModel.position) {
                    index = timeList.indexOf(temp);
                    break;
                }
            }
            if (index == -1) {
                showToast(R.string.delete_fail);
            } else {
                // Removes from a copy so the stored list stays as it is until the device accepts
                // the shorter list.
                timeList = new ArrayList<>(timeList);
                timeList.remove(index);
                sendTimedCleanData(timeList, callback);
            }
        }
    }

    /**
     * 是否重复
     *
     * @param mModel 任务对象
     * @return boolean
     */
    public boolean checkTimeOverlap(TimedCleanModel mModel) {
        // Two tasks clash when they have the same hour and minute and different positions, and
        // either has week 0 or their week masks share a bit. For example, 0x03 and 0x02 share
        // 0x02. Comparing positions keeps an edited task from clashing with its own stored copy.
        List<TimedCleanModel> timeList = robot.RegularClean.getValue();
        if (timeList == null || timeList.isEmpty()) {
            return false;
        }
        for (TimedCleanModel model : timeList) {
            if (model.hour == mModel.hour && model.minute == mModel.minute) {
                if (model.position != mModel.position) {
                    if (model.Week == 0x00 || mModel.Week == 0x00) {
                        return true;
                    }
                    if ((model.Week & mModel.Week) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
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
