/*
 * Keeps an RM66 robot's timezone in step with the phone and shows it as a GMT label. getProtocol
 * and checkProtocol look up the protocol object for the current device id and cache it in robot
 * and iotId. setTimeZone reads both without checking them, so one of those calls must come first.
 * registerObserve turns each timed_tactics value into the label text. setTimeZone writes the
 * phone's current UTC offset into that bean and sends it; on success it posts the bean back to
 * timed_tactics, so the same observer redraws the label.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 时区
 */
public class RM66TimezoneSetViewModel extends TuyaTimezoneSetViewModel {
    public RM66Protocol robot;

    public RM66TimezoneSetViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // The lookup runs again when nothing is cached or when the cached protocol has no status
        // value yet, so a protocol whose status never arrived is fetched again.
        if (null == robot || null == robot.status.getValue()) {
            iotId = TuyaDeviceManage.of().getDevId();
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return null != robot && null != robot.status.getValue();
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotTimeZoneBinding binding) {
        if (null != robot) {
            robot.timed_tactics.observe(owner, o -> {
                final RM66TimeTacticsBean timeTactics = BeanUtil.toBean(o, RM66TimeTacticsBean.class);
                if (null != timeTactics) {
                    // The sign comes from the branch below, so only the magnitude is formatted:
                    // -18000 becomes secToClock(18000) with a GMT- prefix, and an offset of 0 gets
                    // GMT+.
                    String second = TimeUtil.secToClock(Math.abs(timeTactics.timeZoneSec));
                    String text = "";
                    if (timeTactics.timeZoneSec < 0)
                        text = "GMT-".concat(second);
                    else text = "GMT+".concat(second);
                    binding.timeZoneValue.setText(text);
                }
            });
        }
    }

    @Override
    public void setTimeZone() {
        // Starting from the current bean sends the other schedule fields back unchanged; when no
        // bean can be parsed, a fresh one with an empty value list is sent instead.
        RM66TimeTacticsBean timeTactics = BeanUtil.toBean(robot.timed_tactics.getValue(), RM66TimeTacticsBean.class);
        if (null == timeTactics) {
            timeTactics = new RM66TimeTacticsBean();
            timeTactics.value = new ArrayList<>();
        }
        // getOffset at the current instant includes daylight saving; for UTC+5:30 it returns
        // 19800000 ms, which gives timeZone 5 (integer division drops the half hour) and
        // timeZoneSec 19800.
        final int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        timeTactics.timeZone = offset / (3600 * 1000);
        timeTactics.timeZoneSec = offset / 1000;
        AnalyticsManager.of().showBottomWait(R.string.seting);
        // timeTactics may be reassigned above, so the anonymous callback needs an effectively
        // final copy to capture.
        final RM66TimeTacticsBean finalTimeTactics = timeTactics;
        RM66Protocol.setTimedTactics(iotId, timeTactics, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // Posting the sent bean as JSON fires the timed_tactics observer from
                // registerObserve, which shows the new offset without a fresh device read.
                robot.timed_tactics.postValue(BeanUtil.toJson(finalTimeTactics));
                showToast(R.string.set_success);
            }
        });
    }

    @Override
    public String getProductKey() {
        return "9he7zedc8vpcuuuz";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
