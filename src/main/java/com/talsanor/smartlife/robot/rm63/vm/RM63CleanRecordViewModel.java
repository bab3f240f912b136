/*
 * Supplies the clean-history screen for one robot model. It fetches history entries and turns each
 * underscore-separated extend string into a record for the list. The robot protocol is looked up
 * lazily from the device manager, and checkProtocol repeats that lookup until a status value
 * exists. registerObserve needs the protocol to be present first, because it binds the three
 * running totals to the screen's text views. Entries with too few or non-numeric fields are
 * dropped. Both the success and error callbacks post a list, which may be empty.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotCleanRecordBinding;
import com.talsanor.smartlife.device.robot.vm.CleanRecordViewModel;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RM63CleanRecordViewModel extends CleanRecordViewModel {
    /**
     * Set only by getProtocol, and stays null until the device's protocol can be cast to this
     * model's type.
     */
    public RM63Protocol robot;

    public RM63CleanRecordViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // Looks again whenever the protocol or its status is missing. Any failure, such as a wrong
        // protocol type, is swallowed, and robot and isOwner keep their previous values.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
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
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotCleanRecordBinding binding) {
        // Does nothing if the protocol was never found, so checkProtocol should succeed before
        // this call.
        if (robot == null) return;
        robot.TotalCleanCounts.observe(lifecycleOwner, integer -> {
            // A null total is shown as "0" instead of blank, and the same rule applies to area and
            // time below.
            if (integer == null)
                binding.vAllCleanNum.setText("0");
            else
                binding.vAllCleanNum.setText(String.valueOf(integer));
        });
        robot.TotalCleanArea.observe(lifecycleOwner, integer -> {
            if (integer == null) {
                binding.vAllCleanArea.setText("0");
            } else {
                binding.vAllCleanArea.setText(String.valueOf(integer));
            }
        });
        robot.TotalCleanTime.observe(lifecycleOwner, integer -> {
            if (integer == null) {
                binding.vAllCleanTime.setText("0");
            } else {
                binding.vAllCleanTime.setText(String.valueOf(integer));
            }
        });
    }

    @Override
    public void getCleanNoteList() {
        // Posts the parsed results from the callback with postValue, so the list can be updated
        // off the main thread.
        TuyaRobotManage.of().getSweeperHistoryData(iotId, 90, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory response) {
                // A missing response or data list posts an empty list, so observers still receive
                // a value.
                if (response == null || response.getDatas() == null) {
                    cleanList.postValue(new ArrayList<>());
                    return;
                }
                List<CleanRecordModel> results = new ArrayList<>();
                for (SweeperHistoryBean datum : response.getDatas()) {
                    String extend = datum.getExtend();
                    String[] info = extend.split("_");
                    // At least eight fields are needed, because indexes 1 to 7 are read below
                    // without further length checks.
                    if (info.length < 8) {
                        continue;
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        // Field 1 is read as four, two and two digits and field 2 as three pairs.
                        // For example, "12345678" and "123456" give "1234/56/78 12:34:56".
                        stringBuilder.append(info[1].substring(0, 4));
                        stringBuilder.append("/");
                        stringBuilder.append(info[1].substring(4, 6));
                        stringBuilder.append("/");
                        stringBuilder.append(info[1].substring(6, 8));
                        stringBuilder.append(" ");
                        stringBuilder.append(info[2].substring(0, 2));
                        stringBuilder.append(":");
                        stringBuilder.append(info[2].substring(2, 4));
                        stringBuilder.append(":");
                        stringBuilder.append(info[2].substring(4, 6));
                    } catch (Exception e) {
                        Timber.w(e);
                        // If either field is too short to slice, the partial text is discarded and
                        // the two raw fields are joined without a separator.
                        stringBuilder.setLength(0);
                        stringBuilder.append(info[1]);
                        stringBuilder.append(info[2]);
                    }

                    // Entries with non-numeric fields 3 to 6 are skipped.
                    int clearTime;
                    int area;
                    int mapByteLen;
                    int pathByteLen;
                    try {
                        clearTime = Integer.parseInt(info[3]);
                        area = Integer.parseInt(info[4]);
                        mapByteLen = Integer.parseInt(info[5]);
                        pathByteLen = Integer.parseInt(info[6]);
                    } catch (NumberFormatException e) {
                        Timber.w(e);
                        continue;
                    }

                    // Entries without the four extra fields keep "--" as the clean type and record
                    // type 1.
                    String cleanType = "--";

                    int cleanRecordType = 1;

                    LogUtil.i(TAG, "虚拟信息字节长度->" + info[7]);

                    // Only entries with exactly 12 fields are read for clean type, work mode,
                    // record type and start method. Entries with more fields are treated like
                    // 8-field ones.
                    if (info.length == 12) {
                        switch (info[8]) {
                            case "00", "05", "07", "08" -> cleanType = getString(R.string.clean_type_full_sub);
                            case "01", "06" -> cleanType = getString(R.string.clean_type_zone_sub);
                            case "02", "04" -> cleanType = getString(R.string.clean_type_spec_point_sub);
                            case "03" -> cleanType = getString(R.string.clean_type_spec_area_sub);
                            // Unknown codes are shown as their raw text instead of a label.
                            default -> cleanType = info[8];
                        }
                        Timber.tag(TAG).e("清扫模式->%s", info[8]);
                        // Work mode and start method are only logged and are not stored on the
                        // record.
                        switch (info[9]) {
                            case "00" -> LogUtil.i(TAG, "工作模式-扫拖");
                            case "01" -> LogUtil.i(TAG, "工作模式-仅扫");
                            case "02" -> LogUtil.i(TAG, "工作模式-仅拖");
                            case "03" -> LogUtil.i(TAG, "工作模式-自适应");
                        }
                        // "01" maps to type 1, and any other value maps to 0.
                        cleanRecordType = "01".equals(info[10]) ? 1 : 0;
                        switch (info[11]) {
                            case "00" -> LogUtil.i(TAG, "启动方式-物理遥控器启动");
                            case "01" -> LogUtil.i(TAG, "启动方式-APP启动（云端发送指令）");
                            case "02" -> LogUtil.i(TAG, "启动方式-预约任务启动");
                            case "03" -> LogUtil.i(TAG, "启动方式-设备按键启动");
                        }
                    }

                    CleanRecordModel record = new CleanRecordModel();
                    record.setCleanType(cleanType);
                    record.setTime(stringBuilder.toString());
                    record.setClearTime(clearTime);
                    record.setArea(area);
                    // The full, unsplit extend string is kept as the file name.
                    record.setFileName(extend);
                    // Built from the parsed values. For example, type "--", area 30 and time 45
                    // give "-- 30㎡/45min".
                    record.setTitle(cleanType + " " + area + "㎡/" + clearTime + "min");
                    record.setType(cleanRecordType);
                    record.setBucket(datum.getBucket());
                    record.setPath(datum.getFile());
                    record.setDataId("" + datum.getId());
                    record.setMapByteLen(mapByteLen);
                    record.setPathByteLen(pathByteLen);
                    results.add(record);
                }
                cleanList.postValue(results);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.tag(TAG).e("getCleanNote onError->" + errorCode + ":" + errorMessage);
                // On failure an empty list is posted, so the screen replaces any earlier results.
                cleanList.postValue(new ArrayList<>());
            }
        });
    }

    @Override
    public String getProductKey() {
        return "YOUR_TUYA_PRODUCT_KEY";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
