/*
 * Drives the RM63 cleaning robot's main screen. It gets the device's protocol object from the
 * device manager, then copies that object's live data into this view model's own live data, the
 * bound views and the laser map. registerObserve returns early while robot is null, so getProtocol
 * or checkProtocol must have set robot first. User actions either hand off to the protocol object
 * or build a command map and send it through the device controller, with a wait sheet and a result
 * toast. Error and maintenance events become toast tips keyed by code, and showCode tracks which
 * codes are on screen so stale ones can be removed.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import android.animation.Animator;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.annimon.stream.Stream;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.rm63.RM63RemoteActivity;
import com.talsanor.smartlife.robot.rm63.bean.RM63ErrorModel;
import com.talsanor.smartlife.robot.rm63.dialog.RM63CleanModelDialog;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaFirmwareUpdate;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class RM63MainViewModel extends RobotMainV1ViewModel {

    /**
     * Null until getProtocol succeeds; most action methods show a send-fail toast instead of
     * acting when it is null.
     */
    public RM63Protocol robot;

    /**
     * Error codes posted as tips on the last events update; the next update compares them with
     * eventList to find tips whose code has gone.
     */
    private final List<Integer> showCode = new ArrayList<>();
    /**
     * One-shot flags for the consumable tips. Indices 0 to 4 serve the filter, side brush, main
     * brush, squeegee and mop timers, and each turns false once its tip has been posted.
     */
    private final boolean[] isShowTip = {true, true, true, true, true, true, true, true, true};

    /**
     * 清洁模式选择弹窗
     */
    private RM63CleanModelDialog cleanModelDialog;

    /**
     * The activity the mode dialog was built with.
     */
    private BaseActivity cleanModelDialogActivity;

    public RM63MainViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Fetches the protocol again only when none is held or it has no status yet. The device is
     * initialised before getDevId is read. Any exception, such as a failed cast, is caught, which
     * leaves robot and isOwner as they were.
     */
    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            TuyaDeviceManage.of().initDevice();
            iotId = TuyaDeviceManage.of().getDevId();
            try {
                robot = (RM63Protocol) TuyaDeviceManage.of()
                        .getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception e) {
            }
        }

    }

    /**
     * True only when a protocol is held and it has reported a status, so a device that has not
     * synced yet counts as unavailable.
     */
    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * Every observer below is bound to owner's lifecycle, and each one moves one protocol field
     * into this view model, the views or the map.
     */
    @Override
    public void registerObserve(LifecycleOwner owner,
                                DeviceRobotMainV1Binding mBind, LaserMapView mapView) {
        if (robot == null)
            return;
        // A blank nickname falls back to the model's default title string.
        robot.deviceName.observe(owner, nick -> {
            if (!StringUtil.isEmpty(nick)) {
                mBind.titleMain.setText(nick);
            } else {
                mBind.titleMain.setText(R.string.rm63);
            }
        });
        robot.isDCStation.observe(owner, isStation -> {
            isShowDust.postValue(isStation);
        });
        robot.cleanTxt.observe(owner, txt -> {
            cleanTxt.postValue(txt);
        });
        robot.cleanIcon.observe(owner, icon -> {
            cleanIcon.postValue(icon);
        });
        robot.chargeTxt.observe(owner, txt -> {
            chargeTxt.postValue(txt);
        });
        robot.chargeIcon.observe(owner, icon -> {
            chargeIcon.postValue(icon);
        });
        // When an upgrade is flagged, the new version is published. firmwareTip always gets the
        // inverse of the flag.
        robot.isUpgrade.observe(owner, flage -> {
            if (flage) {
                latestFirmwareVersion.postValue(robot.newVersion.getValue());
            }
            firmwareTip.postValue(!flage);
        });
        // A status change only refreshes the subtitle, which also republishes the online state.
        robot.status.observe(owner, status -> {
            setSubtitle(mBind);
        });

        // The battery icon is redrawn on every state change from the last power string, because
        // updateBatteryView checks robot.isCharging before the level.
        robot.robot_state.observe(owner, data -> {
            LogUtil.e("workMode:", "" + data);
            if (null != powerValue && null != powerValue.getValue()) {
                updateBatteryView(Integer.parseInt(powerValue.getValue()), mBind.batteryIcon);
            }
            if (data != null) {
                mapView.setWorkMode(data);
                parseWorkMode();
                workMode.postValue(data);
                // States 1 and 5 count as running and clear reStartClean. State 2 sets the
                // return-to-charge flag, and any other state clears both flags. isCleaning uses
                // the same 1-or-5 rule.
                if (data == 1 || data == 5) {
                    reStartClean = false;
                    isRunning.postValue(true);
                    isReturnCharging.postValue(false);
                } else if (data == 2) {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(true);
                } else {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(false);
                }

                // State 5 resets the time and area readouts to zero. The CleanTime and CleanArea
                // observers keep them at zero while workMode reads 5.
                if (data == 5) {
                    cleanTime.postValue("0");
                    cleanArea.postValue("0");
                }
            }
            setSubtitle(mBind);
            updateShowDust();
        });
        // Any non-zero sub-mode means a task is set.
        robot.SubMode.observe(owner, subMode -> {
            this.subMode.postValue(subMode);
            if (subMode == 0) {
                hasTask.postValue(false);
            } else {
                hasTask.postValue(true);

            }
            parseWorkMode();
            setSubtitle(mBind);
        });
        // A null or invalid map forces clean type 1 and map action 101. addPointMap is still
        // called with that map afterwards.
        robot.LaserMap.observe(owner, laserMap -> {
            this.curMapData.postValue(laserMap);
            if (laserMap == null || !laserMap.isValid()) {
                setCleanType(1);
                mapView.setActionType(101);
            }
            mapView.addPointMap(laserMap);
        });
        robot.AreaInfoArray.observe(owner, bean -> {
            mapView.setRegion(bean);
        });
        robot.Path.observe(owner, bean -> {
            mapView.setPath(bean);
        });
        // The map view takes the flag as 1 or 0.
        robot.CustomizeMode.observe(owner, bean -> {
            if (bean != null) {
                mapView.setUseAutoAreaValue(bean ? 1 : 0);
            }
        });
        // Power is stored as a string in powerValue, and the state observer parses it back with
        // Integer.parseInt.
        robot.Power.observe(owner, power -> {
            if (power != null) {
                powerValue.postValue(power.toString());
                updateBatteryView(power, mBind.batteryIcon);
            }
        });
        // Signal is bucketed in 10 dBm steps: -50 or better gives icon_wifi3, -60 or better
        // icon_wifi2, -70 or better icon_wifi1, anything weaker icon_wifi0. For example, -65 gives
        // icon_wifi1. Any status other than 1 forces icon_wifi0, and a null status changes
        // nothing.
        robot.WIFI_RSSI.observe(owner, wifiRSSI -> {
            LogUtil.e("WiFI_RSSI", "" + wifiRSSI);
            if (robot.status.getValue() != null) {
                if (robot.status.getValue() == 1) {
                    if (wifiRSSI >= -50) {
                        mBind.wifiIcon.setImageResource(R.drawable.icon_wifi3);
                    } else if (wifiRSSI >= -60) {
                        mBind.wifiIcon.setImageResource(R.drawable.icon_wifi2);
                    } else if (wifiRSSI >= -70) {
                        mBind.wifiIcon.setImageResource(R.drawable.icon_wifi1);
                    } else {
                        mBind.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                    }
                } else {
                    mBind.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                }
            }
        });
        // workMode is read from this view model, so the zero override follows the last state that
        // was posted here.
        robot.CleanTime.observe(owner, cleanTime -> {
            if (workMode.getValue() != null && workMode.getValue() == 5) {
                this.cleanTime.postValue("0");
            } else if (cleanTime != null) {
                this.cleanTime.postValue(cleanTime.toString());
            }
        });
        robot.CleanArea.observe(owner, cleanArea -> {
            if (workMode.getValue() != null && workMode.getValue() == 5) {
                this.cleanArea.postValue("0");
            } else if (cleanArea != null) {
                this.cleanArea.postValue(cleanArea.toString());
            }
        });
        // Changes to mop state, deep clean, path type, suction, mop level and clean type all post
        // a timestamp. One cleanModeUpdate observer hears every change, and each value differs
        // from the previous one.
        robot.MopState.observe(owner, state -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        robot.DoubleClean.observe(owner, state -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        robot.PathType.observe(owner, pathType -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        robot.SuctionLv.observe(owner, suctionLv -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        robot.MopLv.observe(owner, mapLv -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        cleanType.observe(owner, type -> {
            cleanModeUpdate.postValue(System.currentTimeMillis());
        });
        // The events value is only a trigger; the errors themselves live in robot.eventList.
        // Toasts whose code is no longer in the list are removed first, then each current error
        // goes to msgTip. msgTip uses setValue, so each error reaches observers in turn, and this
        // must run on the main thread.
        robot.events.observe(owner, events -> {

            if (!showCode.isEmpty()) {
                for (int code : showCode) {
                    boolean isRemove = true;
                    for (RM63ErrorModel temp : robot.eventList) {
                        if (code == temp.errorCode) {
                            isRemove = false;
                            break;
                        }
                    }
                    if (isRemove) {
                        XToastHandler.getInstance().remove(code);
                    }
                }
            }
            // Cleared after the comparison, so the next update compares only against the codes
            // posted now.
            showCode.clear();


            // An error already on screen is posted again here; the toast handler receives it with
            // the same code.
            for (RM63ErrorModel error : robot.eventList) {
                showCode.add(error.errorCode);
                msgTip.setValue(error);
            }
        });

        // Tip 9991 is posted the first time the filter time is zero or below. Any later update
        // removes the toast with that token, including a second non-positive value. The next four
        // observers repeat this pattern with tokens 9992, 9993, 9999 and 9995.
        robot.FilterTime.observe(owner, time -> {
            if (isShowTip[0] && time <= 0) {
                isShowTip[0] = false;
                msgTip.setValue(new RM63ErrorModel(9991, R.string.rm60a_device_error_3001, R.string.device_events_null));
            } else {
                XToastHandler.getInstance().remove(9991);
            }
        });

        robot.SideBrushTime.observe(owner, time -> {
            if (isShowTip[1] && time <= 0) {
                isShowTip[1] = false;
                msgTip.setValue(new RM63ErrorModel(9992, R.string.rm60a_device_error_3002, R.string.device_events_null));
            } else {
                XToastHandler.getInstance().remove(9992);
            }
        });

        robot.MainBrushTime.observe(owner, time -> {
            if (isShowTip[2] && time <= 0) {
                isShowTip[2] = false;
                msgTip.setValue(new RM63ErrorModel(9993, R.string.rm60a_device_error_3003, R.string.device_events_null));
            } else {
                XToastHandler.getInstance().remove(9993);
            }
        });

        robot.MainBrushSqueegeeTime.observe(owner, time -> {
            if (isShowTip[3] && time <= 0) {
                isShowTip[3] = false;
                msgTip.setValue(new RM63ErrorModel(9999, R.string.device_error_9999, R.string.device_events_null));
            } else {
                XToastHandler.getInstance().remove(9999);
            }
        });

        robot.MopTime.observe(owner, time -> {
            if (isShowTip[4] && time <= 0) {
                isShowTip[4] = false;
                msgTip.setValue(new RM63ErrorModel(9995, R.string.rm60a_device_error_3005, R.string.device_events_null));
            } else {
                XToastHandler.getInstance().remove(9995);
            }
        });

        // Properties are requested only after the observers above are attached.
        robot.getProperties();

        robot.isRead.observe(owner, data -> {
            isRead.postValue(data);
        });

        getMessage();
    }

    /**
     * Asks for new messages only when a protocol is held.
     */
    private void getMessage() {
        if (robot == null)
            return;
        robot.requestMessageNew();
    }


    /**
     * While charging, icon_set_battery0 is shown whatever the level. Otherwise levels fall into
     * 20-point bands with an inclusive upper bound: 81 and up gives 5, 61 to 80 gives 4, and so on
     * down to 20 or less, including negatives, which gives 1. For example, 60 gives
     * icon_set_battery3.
     */
    private void updateBatteryView(int value, AppCompatImageView imageView) {
        if (robot.isCharging()) {
            imageView.setImageResource(R.drawable.icon_set_battery0);
        } else if (value > 80) {
            imageView.setImageResource(R.drawable.icon_set_battery5);
        } else if (value > 60 && value <= 80) {
            imageView.setImageResource(R.drawable.icon_set_battery4);

        } else if (value > 40 && value <= 60) {
            imageView.setImageResource(R.drawable.icon_set_battery3);
        } else if (value > 20 && value <= 40) {
            imageView.setImageResource(R.drawable.icon_set_battery2);
        } else {
            imageView.setImageResource(R.drawable.icon_set_battery1);
        }
    }


    /**
     * Runs only for owners, and never for the product key compared here. The OTA service is
     * created for iotId before the upgrade info is requested.
     */
    @Override
    public void getFirmwareInfo() {
        if (!isOwner || "9he7zedc8vpcuuuz".equals(getProductKey()))
            return;
        TuyaFirmwareUpdate.of().newOTAService(iotId);
        TuyaFirmwareUpdate.of().getFirmwareUpgradeInfo();
    }


    @Override
    protected void parseWorkMode(int mode) {

    }

    /**
     * The subtitle comes from the protocol's state description resource. Without a protocol, the
     * device shows as offline with the empty_null string.
     */
    @Override
    protected void setSubtitle(DeviceRobotMainV1Binding mBind) {
        if (robot != null) {
            int resource = robot.getDeviceStateDes();
            isOnline.postValue(robot.isOnline());
            mBind.titleSubtitle.setText(resource);
        } else {
            isOnline.postValue(false);
            mBind.titleSubtitle.setText(R.string.empty_null);
        }
    }

    /**
     * Drops the first event whose code equals the toast's token, then re-posts events. The events
     * observer then removes that code's toast and posts the errors that remain.
     */
    @Override
    public void deleteTip(XToast xToast) {
        if (robot != null) {
            RM63ErrorModel error = Stream.of(robot.eventList).filter(model -> {
                return xToast.getToken() == model.errorCode;
            }).findFirst().orElse(null);
            if (error != null) {
                robot.eventList.remove(error);
                robot.events.postValue(System.currentTimeMillis());
            }
        }

    }

    /**
     * A fixed product key for this model; getFirmwareInfo compares it against its own excluded
     * key.
     */
    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    /**
     * On success, the dust button plays its Lottie animation. The listener removes itself when the
     * animation ends and rewinds progress to 0, so listeners do not pile up over repeated presses.
     * The wait sheet stays up for 3000 ms after success before the success toast; on error it
     * closes at once.
     */
    @Override
    protected void startDustCenter(LottieAnimationView btnDust) {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdStartDust(), new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Timber.tag(TAG).e("startDustCenter:" + "error->" + s + "-" + s1);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                btnDust.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        btnDust.removeAnimatorListener(this);
                        btnDust.cancelAnimation();
                        btnDust.setProgress(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                btnDust.playAnimation();
                postDelayed(() -> {
                    AnalyticsManager.of().dismissBottomWait();
                    showToast(R.string.send_success);
                }, 3000);
            }

        });
    }


    @Override
    public boolean isSelfDesign() {
        return false;
    }

    @Override
    public void parseWorkMode() {
        if (robot != null) {
            robot.parseWorkMode(isMapChange);
        }
    }

    /**
     * Sets state 10 locally with setValue and sends no command. It must run on the main thread,
     * and the state observer sees 10 at once.
     */
    @Override
    public void pauseWorkMode() {
        if (robot != null) {
            robot.robot_state.setValue(10);
        }
    }

    @Override
    public void chargeAction(Context context) {
        if (robot != null) {
            robot.chargeAction(context);
        } else {
            showToast(R.string.send_fail);
        }
    }

    @Override
    public void cleanAction(LaserMapView mapView) {
        if (robot != null) {
            // Clean type defaults to 1 when none has been set.
            int type = cleanType.getValue() != null ? cleanType.getValue() : 1;
            robot.cleanAction(mapView, type);
        } else {
            showToast(R.string.send_fail);
        }
    }

    @Override
    public void startCharge() {
        if (robot != null) {
            robot.startCharge(true);
        } else {
            showToast(R.string.send_fail);
        }
    }

    /**
     * Pause and resume share pauseClean: true pauses, false resumes.
     */
    @Override
    public void pauseClean() {
        if (robot != null) {
            robot.pauseClean(true);
        } else {
            showToast(R.string.send_fail);
        }
    }

    @Override
    public void resumeClean() {
        if (robot != null) {
            robot.pauseClean(false);
        } else {
            showToast(R.string.send_fail);
        }
    }

    /**
     * Builds a switch-clean-off command and sends it for the current iotId. Success only closes
     * the wait sheet; failure also shows a send-fail toast.
     */
    @Override
    public void stopClean() {
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> cmdMap = new HashMap<>();
        RM63Protocol.cmdSwitchClean(cmdMap, false);
        TuyaDeviceManage.of().deviceController(iotId, cmdMap, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Timber.tag(TAG).e("stopClean:" + "error->" + s + "-" + s1);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
            }
        });
    }

    @Override
    public void startClean(LaserMapView mapView) {
        if (robot != null) {
            // Always starts with type 1, whatever cleanType holds, unlike cleanAction.
            robot.startClean(mapView, 1);
        } else {
            showToast(R.string.send_fail);
        }
    }

    /**
     * States 1 and 5 are the cleaning states, the same ones registerObserve treats as running.
     */
    @Override
    public boolean isCleaning() {
        if (robot == null || robot.robot_state.getValue() == null)
            return false;
        return robot.robot_state.getValue() == 1 || robot.robot_state.getValue() == 5;
    }

    /**
     * A point may be added only while the robot is outside states 1 and 5 and the map holds no
     * region of type 5. canAddArea applies the same rule with region type 4.
     */
    @Override
    public boolean canAddPoint(LaserMapView mapView) {
        return robot.robot_state.getValue() != null && robot.robot_state.getValue() != 1
                && robot.robot_state.getValue() != 5 && mapView.getRegionSize(5) == 0;
    }

    @Override
    public boolean canAddArea(LaserMapView mapView) {
        return robot.robot_state.getValue() != null && robot.robot_state.getValue() != 1
                && robot.robot_state.getValue() != 5 && mapView.getRegionSize(4) == 0;
    }

    @Override
    public void showModeDialog(BaseActivity activity) {
        // The dialog and its listener are built once per activity and reused on later calls.
        if (cleanModelDialog == null || cleanModelDialogActivity != activity) {
            cleanModelDialog = new RM63CleanModelDialog(activity);
            cleanModelDialogActivity = activity;
            // For clean types 1 and 2, the customize flag chooses the call. openDZMode sends only
            // deep clean and path. closeDZMode also sends suction and water and switches customize
            // off. Other types call setCleanMode. Clean type defaults to 1, and any exception
            // becomes a set-fail toast.
            cleanModelDialog.setListener((suctionLv, waterLv, doubleClean, pathType, customizeMode) -> {
                try {
                    int type = cleanType.getValue() != null ? cleanType.getValue() : 1;
                    if (type == 1 || type == 2) {
                        if (customizeMode) {
                            openDZMode(doubleClean, pathType);
                        } else {
                            closeDZMode(suctionLv, waterLv, doubleClean, pathType);
                        }
                    } else {
                        setCleanMode(suctionLv, waterLv, doubleClean, pathType);
                    }
                } catch (Exception e) {
                    Timber.w(e);
                    showToast(R.string.set_fail);
                }
            });
        }
        // The dialog is filled and shown only when every mode field and cleanType hold a value. If
        // any is null, the call ends with the dialog built but not shown.
        if (cleanModelDialog != null && robot != null && robot.MopState != null && robot.MopState.getValue() != null
                && robot.SuctionLv != null && robot.SuctionLv.getValue() != null
                && robot.MopLv != null && robot.MopLv.getValue() != null && robot.DoubleClean != null && robot.DoubleClean.getValue() != null
                && robot.PathType != null && robot.PathType.getValue() != null && robot.CustomizeMode != null && robot.CustomizeMode.getValue() != null && cleanType != null && cleanType.getValue() != null) {
            cleanModelDialog.updateMopState(robot.MopState.getValue());
            cleanModelDialog.updateCleanMode(robot.SuctionLv.getValue(), robot.MopLv.getValue());
            // On the remote screen, deep clean, customize and Y path are hidden. Elsewhere, deep
            // clean shows only for type 1 and customize only for types 1 and 2, where it reflects
            // CustomizeMode; path type 1 marks Y path as selected.
            if (activity instanceof RM63RemoteActivity) {
                cleanModelDialog.showDeepClean(false);
                cleanModelDialog.showDzMode(false);
                cleanModelDialog.showYPath(false);
            } else {
                cleanModelDialog.setCleanDepth(robot.DoubleClean.getValue());
                cleanModelDialog.setYPath(robot.PathType.getValue() == 1);
                int type = cleanType.getValue();
                cleanModelDialog.showDeepClean(type == 1);
                if (type == 1 || type == 2) {
                    cleanModelDialog.updateCustomize(robot.hasDzMode(), robot.CustomizeMode.getValue());
                    cleanModelDialog.showDzMode(true);
                } else {
                    cleanModelDialog.updateCustomize(robot.hasDzMode(), false);
                    cleanModelDialog.showDzMode(false);
                }
                // The Y path option is hidden when AreaUtils.getSelectDA returns US.
                cleanModelDialog.showYPath(!"US".equals(AreaUtils.getSelectDA()));
            }
            // A dialog that is already showing is refreshed in place rather than shown again.
            if (!isShowingModeDialog())
                cleanModelDialog.show();
        }
    }

    @Override
    public boolean isShowingModeDialog() {
        return cleanModelDialog == null ? false : cleanModelDialog.isShowing();
    }

    /**
     * All four settings go out in one command map. On success, the protocol fields are set
     * locally, with Y path stored as path type 1 or 0, so the screen updates without waiting for a
     * device report.
     */
    @Override
    public void setCleanMode(int suctionLv, int waterLv, boolean isDoubleClean, boolean isYPath) {
        HashMap<String, Object> cmdMap = new HashMap<>();
        RM63Protocol.cmdSuctionLv(cmdMap, suctionLv);
        RM63Protocol.cmdWaterLv(cmdMap, waterLv);
        RM63Protocol.cmdDeepClean(cmdMap, isDoubleClean);
        RM63Protocol.cmdPathType(cmdMap, isYPath);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, cmdMap, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Timber.tag(TAG).e("setCleanMode:" + "error->" + s + "-" + s1);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                if (robot != null) {
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(waterLv);
                    robot.DoubleClean.postValue(isDoubleClean);
                    robot.PathType.postValue(isYPath ? 1 : 0);
                }
            }
        });
    }

    /**
     * Works like setCleanMode but also switches customize mode off, and sets CustomizeMode to
     * false on success.
     */
    @Override
    public void closeDZMode(int suctionLv, int waterLv, boolean isDoubleClean, boolean isYPath) {
        HashMap<String, Object> cmdMap = new HashMap<>();
        RM63Protocol.cmdSuctionLv(cmdMap, suctionLv);
        RM63Protocol.cmdWaterLv(cmdMap, waterLv);
        RM63Protocol.cmdSwitchCustomizeMode(cmdMap, false);
        RM63Protocol.cmdDeepClean(cmdMap, isDoubleClean);
        RM63Protocol.cmdPathType(cmdMap, isYPath);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, cmdMap, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Timber.tag(TAG).e("closeDZMode:" + "error->" + s + "-" + s1);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                if (robot != null) {
                    robot.CustomizeMode.postValue(false);
                    robot.SuctionLv.postValue(suctionLv);
                    robot.MopLv.postValue(waterLv);
                    robot.DoubleClean.postValue(isDoubleClean);
                    robot.PathType.postValue(isYPath ? 1 : 0);
                }
            }
        });
    }

    /**
     * Turning customize on sends no suction or water level, so those local fields stay as they
     * were on success.
     */
    @Override
    public void openDZMode(boolean isDoubleClean, boolean isYPath) {
        HashMap<String, Object> cmdMap = new HashMap<>();
        RM63Protocol.cmdSwitchCustomizeMode(cmdMap, true);
        RM63Protocol.cmdDeepClean(cmdMap, isDoubleClean);
        RM63Protocol.cmdPathType(cmdMap, isYPath);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, cmdMap, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Timber.tag(TAG).e("openDZMode:" + "error->" + s + "-" + s1);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
                if (robot != null) {
                    robot.CustomizeMode.postValue(true);
                    robot.DoubleClean.postValue(isDoubleClean);
                    robot.PathType.postValue(isYPath ? 1 : 0);
                }
            }
        });
    }

    /**
     * Dust emptying is allowed only in states 1, 21 and 22. Any other state, a null state or a
     * missing protocol posts false.
     */
    private void updateShowDust() {
        if (robot != null) {
            Integer workMode = robot.robot_state.getValue();
            if (workMode != null) {
                if (workMode == 1 || workMode == 21 || workMode == 22) {
                    canUseDust.postValue(true);
                    return;
                }
            }
        }
        canUseDust.postValue(false);
    }

    /**
     * Only updates the local name field that feeds the title observer; no command is sent to the
     * device.
     */
    @Override
    public void updateDeviceName(String nick) {
        if (robot != null)
            robot.deviceName.postValue(nick);
    }

    @Override
    public void rotateMap(LaserMapView mapView) {
        mapView.rotateMap();
    }
}
