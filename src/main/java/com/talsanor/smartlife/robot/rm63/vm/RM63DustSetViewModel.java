/*
 * Backs the RM63 dust settings screen. Once getProtocol has set robot, registerObserve mirrors the
 * station flag into isShowDust, derives isCharge from the robot state and marks exactly one of
 * four frequency indicators in the binding from DustFreq. setDustFrequency and startDustCenter
 * send commands through the device manager, with a wait sheet shown until the callback and a toast
 * for the result. registerObserve does nothing while robot is null.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRm63DustSetBinding;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

import timber.log.Timber;

public class RM63DustSetViewModel extends RobotBaseViewModel {

    public RM63Protocol robot;

    /**
     * Follows isDCStation through postValue, so it changes on a later main-thread pass rather than
     * inside the observer.
     */
    public final MutableLiveData<Boolean> isShowDust = new MutableLiveData<>(false);

    public final BaseLiveData<Boolean> isCharge = new BaseLiveData<>(false);

    public RM63DustSetViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public void getProtocol() {
        // Fetches again only when no protocol is held or its status is empty; a null result or a
        // different protocol type is caught and ignored.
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

    public void registerObserve(LifecycleOwner owner, DeviceRm63DustSetBinding binding) {
        if (robot == null) {
            return;
        }
        robot.isDCStation.observe(owner, isShowDust::postValue);
        robot.robot_state.observe(owner, integer -> {
            // isCharge is true only for robot_state 21 or 22 and false for any other value, set
            // with setValue so it changes at once.
            if (integer == 21 || integer == 22) {
                isCharge.setValue(true);
            } else {
                isCharge.setValue(false);
            }
        });
        robot.DustFreq.observe(owner, integer -> {
            // Exactly one indicator gets icon_set_check: 1 selects hugeArrow, 2 midArrow and 3
            // smallArrow, and any other value, such as 0 or a negative, falls to neverArrow.
            switch (integer) {
                case 1:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 2:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                case 3:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_check);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    break;
                default:
                    binding.smallArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.midArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.hugeArrow.setBackgroundResource(R.drawable.icon_set_uncheck);
                    binding.neverArrow.setBackgroundResource(R.drawable.icon_set_check);
                    break;
            }
        });
    }

    /**
     * Sends the chosen frequency through cmdDustFreq and clears the wait sheet on either result.
     * The indicators change only when DustFreq itself reports a new value.
     */
    public void setDustFrequency(int DustFreq) {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdDustFreq(DustFreq), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
            }
        });
    }

    public void startDustCenter() {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdStartDust(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The error path logs the code and message under TAG, then clears the wait sheet
                // at once.
                Timber.tag(TAG).e("startDustCenter:error->" + code + "-" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                // On success the wait sheet stays up another 3000 ms before it is dismissed and
                // the success toast shows.
                postDelayed(() -> {
                    AnalyticsManager.of().dismissBottomWait();
                    showToast(R.string.send_success);
                }, 3000);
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
