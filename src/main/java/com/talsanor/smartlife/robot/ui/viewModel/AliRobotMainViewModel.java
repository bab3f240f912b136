/*
 * Sends device services from the robot main screen: starting the dust center, rotating the map and
 * deleting the map. Each is an InvokeServiceRequest sent through AliDeviceManage for the view
 * model's iotId. Only startDustCenter handles the reply. It shows a bottom wait while sending,
 * then toasts success or failure, and on an accepted reply it plays the given animation.
 * Subclasses supply the remote-control activity class.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.animation.Animator;

import androidx.lifecycle.SavedStateHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.protocol.AliRobotTMPConstants;

import java.util.HashMap;
import java.util.Map;

public abstract class AliRobotMainViewModel extends RobotMainV1ViewModel implements AliRobotTMPConstants {
    public AliRobotMainViewModel(SavedStateHandle mState) {
        super(mState);
    }

    public abstract Class<?> getRemoteActivity();

    @Override
    public void startDustCenter(LottieAnimationView animationView) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartDustCenter");
        request.setArgs(new HashMap<>());
        AnalyticsManager.of().showBottomWait(R.string.sending);
        // The wait shown before sending is dismissed first thing in the callback, whatever the
        // outcome.
        AliDeviceManage.of().invokeService(request, iotId, (b, data) -> {
            AnalyticsManager.of().dismissBottomWait();
            try {
                if (b) {
                    if (data instanceof String) {
                        RobotServiceResult bean = BeanUtil.toBean((String) data, RobotServiceResult.class);
                        // Success needs both a code of 200 and an ExeResult of 0. A missing bean
                        // or data object throws, is caught, and ends in the failure toast.
                        if (bean.code == 200 && bean.data.ExeResult == 0) {
                            AnalyticsManager.of().showBottomWait(3000L);
                            // The listener removes itself on end or cancel, so repeated presses do
                            // not pile up listeners on the same view. On end, the view is also
                            // reset to its first frame.
                            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    animationView.removeAnimatorListener(this);
                                    animationView.cancelAnimation();
                                    animationView.setProgress(0);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    animationView.removeAnimatorListener(this);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animationView.playAnimation();
                            showToast(R.string.send_success);
                        } else {
                            showToast(R.string.send_fail);
                        }
                        // Returning here keeps a String reply from also reaching the failure toast
                        // below, so only one toast appears.
                        return;
                    } else if (data instanceof CommonError) {
                        int code = ((CommonError) data).getCode();
                        // A CommonError with code 1 is also treated as sent; any other code falls
                        // through to the failure toast.
                        if (code == 1) {
                            showToast(R.string.send_success);
                            return;
                        }
                    }
                }
            } catch (Exception ignore) {
            }
            // Reached for a false flag, an unexpected data type, a CommonError other than 1, or
            // any exception while parsing.
            showToast(R.string.send_fail);
        });
    }

    public void rotateMap(float angle) {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("RotateMap");
        Map<String, Object> args = new HashMap<>();
        args.put("Angle", angle);
        request.setArgs(args);
        // Sent without a callback, so the result of the rotation is not reported back here.
        AliDeviceManage.of().invokeService(request, iotId);
    }

    /**
     * 删除地图
     */
    public void deleteMap() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("DeleteMap");
        // No arguments are set on this request, and no callback is passed.
        AliDeviceManage.of().invokeService(request, iotId);
    }
}
