/*
 * Drives the main screen of one robot-vacuum device: it finds the device's RM66Protocol through
 * TuyaDeviceManage, binds that protocol's LiveData fields to the screen binding, and turns user
 * actions into data-point writes or encoded command packets sent through deviceController. The
 * flow runs one way. Device state arrives in robot's LiveData, and the observers registered in
 * registerObserve feed it into robotState, cleanMode and setTitleSubtitle. Those methods set this
 * model's BaseLiveData fields and the next-action codes cleanNextMode and chargeNextMode. The
 * button handlers cleanAction, chargeAction, pauseAction and resumeAction read those codes to
 * decide which command to send. protocolGet must find a protocol before registerObserve has
 * anything to observe, and onCleared stops the OTA service that protocolGet starts.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.utils.AnimationUtils;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.bean.TimeTacticsBean;
import com.talsanor.smartlife.robot.dialog.CommonTipDialog;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.bean.RM66ErrorModel;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * View model for the main screen of a single device; TuYaRobotConstant is implemented so that
 * FAN_ENUM and the other shared constants can be used unqualified.
 */
public class RM66MainViewModel extends BaseViewModel implements TuYaRobotConstant {
    /**
     * Posted as true only while robot.status equals 1; any other status value counts as offline.
     */
    public final BaseLiveData<Boolean> isOnline = new BaseLiveData<>(true);
    /**
     * Resource id of the text describing the current work state, set by robotState;
     * setTitleSubtitle falls back to it when no map-building or station state takes priority.
     */
    private final BaseLiveData<Integer> WorkModeTxt = new BaseLiveData<>(R.string.status_0);
    public final BaseLiveData<Integer> chargeIcon = new BaseLiveData<>(R.drawable.ic_66_charge_start);
    public final BaseLiveData<Integer> cleanIcon = new BaseLiveData<>(R.drawable.ic_66_clean_start);
    public final BaseLiveData<Integer> chargeTxt = new BaseLiveData<>(R.string.recharge_start);
    public final BaseLiveData<Integer> cleanTxt = new BaseLiveData<>(R.string.rm66_start_clean);
    /**
     * Cleaning scope picked by the user: 1 whole house, 2 selected rooms, 3 zones, 4 a spot,
     * matching the switch cases in startClean and isRestartClean.
     */
    public final BaseLiveData<Integer> cleanType = new BaseLiveData<>(1);
    /**
     * Scope of the task the device reports, derived from clean_mode in cleanMode using the same 1
     * to 4 codes as cleanType, or 0 when no scoped task is active.
     */
    public final BaseLiveData<Integer> subMode = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> isRunning = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> canInMap = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> canInVir = new BaseLiveData<>(false);
    /**
     * True when cleanMode sees no resumable task (backcharge or an unknown mode); it gates
     * canEditMap.
     */
    public final BaseLiveData<Boolean> isTaskStop = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> canEditMap = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> isUpdate = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> isForceUpdate = new BaseLiveData<>(false);
    public RM66Protocol robot;
    public String iotId;
    public boolean reStartClean = false;
    /**
     * Remembers whether pauseAction paused a clean (true) or stopped a return to charge (false),
     * so resumeAction can undo the right one; it is reset after each resume.
     */
    private boolean resumeClean = false;
    /**
     * Next charge-button action: 3 starts returning to charge, 4 stops the return, 6 means
     * charging or full, where chargeAction sends nothing; 0 before any state arrives also sends
     * nothing.
     */
    private int chargeNextMode = 0;
    /**
     * Next clean-button action read by cleanAction: 0 starts a new clean, 1 pauses, 2 resumes the
     * paused task.
     */
    public int cleanNextMode = 0;
    /**
     * While true, isRestartClean always answers false, so the clean button offers a fresh start
     * instead of resume.
     */
    public boolean isMapChange = false;
    /**
     * One-shot flags for the maintenance and time-zone tips, indexed 0 filter, 1 side brush, 2
     * main brush, 3 sensors, 4 mop, 5 time zone; once cleared, that tip is not raised again for
     * this instance.
     */
    private final boolean[] isShowTip = new boolean[]{true, true, true, true, true, true};
    public final BaseLiveData<Integer> isRead = new BaseLiveData<>(1);

    /**
     * Tries to bind the device protocol at once so that robot and iotId are ready before the
     * screen registers its observers.
     */
    public RM66MainViewModel(SavedStateHandle mState) {
        super(mState);
        protocolGet();
    }

    /**
     * Does nothing if a protocol whose status is already set is bound; otherwise it re-initializes
     * the device manager and looks up the protocol again, so repeated calls act as retries until
     * the first status arrives.
     */
    public void protocolGet() {
        if (robot == null || robot.status.getValue() == null) {
            TuyaDeviceManage.of().initDevice();
            iotId = TuyaDeviceManage.of().getDevId();
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(iotId);
            if (robot != null) {
                // The OTA service is started here and stopped in onCleared, so each successful
                // binding must be matched by that teardown.
                robot.newOTAService();
                // Syncs subMode, isTaskStop and canEditMap with the last known clean mode before
                // any observer is attached.
                cleanMode(robot.clean_mode.getValue());
                requestData();
            }
        }
    }

    /**
     * Returns true only when a protocol is bound and it has reported a status; a protocol that
     * exists without a status counts as not ready.
     */
    public boolean checkProtocol() {
        protocolGet();
        return robot != null && robot.status.getValue() != null;
    }

    /**
     * Fires one batch of refresh requests (areas, clean plan, version, Wi-Fi, path, firmware and
     * dust station info, plus two command127 calls); the answers arrive later through robot's
     * LiveData rather than as return values.
     */
    public void requestData() {
        TuYaAPIManage.of().command127(20001, null, null);
        TuYaAPIManage.of().requestArea();
        TuYaAPIManage.of().requestCleanPlan();
        TuYaAPIManage.of().requestVersion();
        TuYaAPIManage.of().requestWifiInfo();
        // From here on the calls go through robot directly, so this method relies on protocolGet
        // having checked that robot is non-null before calling it.
        robot.requestPath();
        robot.getFirmwareUpgradeInfo();
        robot.getDustStationInfo();
        robot.getDustStationFirmware();
        TuYaAPIManage.of().command127(21035, null, null);
    }

    public void registerObserve(LifecycleOwner owner, DeviceRobot66ActivityBinding binding) {
        // The depth-clean click listener is attached before the robot null check, so the button
        // still answers with a toast even when no protocol is bound.
        binding.depthCleanState.setOnClickListener(v -> {
            if (canEditMap.getValue() != null && canEditMap.getValue()) {
                setDepthClean();
            } else {
                showToast(R.string.rm66_map_modify_unable_tips);
            }
        });
        // Without a protocol there are no LiveData sources, so no observers are registered and the
        // screen keeps its initial values.
        if (robot == null)
            return;
        // Status changes refresh the subtitle first, because setTitleSubtitle can also force
        // isRunning to false when the device is offline.
        robot.status.observe(owner, i -> {
            setTitleSubtitle(binding);
            isOnline.postValue(i == 1);
        });
        // Map-building changes both the subtitle and whether the map may be edited; editing is
        // refused while a map is being built.
        robot.build_map_state.observe(owner, b -> {
            setTitleSubtitle(binding);
            setCanEditMap(isTaskStop.getValue(), b);
        });
        // robotState must run before setTitleSubtitle because it sets WorkModeTxt, which the
        // subtitle may display; the battery icon is refreshed too because its charging style
        // depends on this state.
        robot.robot_state.observe(owner, s -> {
            robotState(s);
            setTitleSubtitle(binding);
            setBatteryShow(binding.batteryIcon);
            binding.mapView.setWorkMode(MapUtil.getTuYaWorkMode(s));
        });
        robot.mapBean.observe(owner, mapBean -> binding.mapView.addPointMap(mapBean));
        robot.areaInfoList.observe(owner, areaInfos -> binding.mapView.setRegion(areaInfos));
        robot.path.observe(owner, pathBeans -> binding.mapView.setPath(pathBeans));
        // The map view takes an int, so the boolean switch becomes 1 for true and 0 for false.
        robot.room_mode_switch.observe(owner, aBoolean -> binding.mapView.setUseAutoAreaValue(aBoolean ? 1 : 0));
        robot.battery.observe(owner, integer -> setBatteryShow(binding.batteryIcon));
        // Only station state 0 enables canInVir; every other value, including 1 and 2, which the
        // subtitle shows as station activity, disables it.
        robot.station_state.observe(owner, s -> {
            if (s == 0) {
                canInVir.postValue(true);
            } else {
                canInVir.postValue(false);
            }
            setTitleSubtitle(binding);
            Integer i = robot.status.getValue();
            if (i != null && i != 3) {
                // The animated tip is loaded at most once: when the image already holds a
                // GifDrawable, no new Glide request is made. It is loaded only for station state 2
                // while the status is known and not 3.
                if (!(binding.huixiTip.getDrawable() instanceof GifDrawable)) {
                    if (s == 2) {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                        Glide.with(binding.huixiTip).asGif()
                                .load(R.drawable.anim_66_huixi)
                                .apply(options)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(binding.huixiTip);
                    }
                }
            }
        });
        robot.BaseStationSignal.observe(owner, integer -> setStationSignalShow(binding.stationSignalIcon, integer));
        robot.filter_time.observe(owner, integer -> {
            // Each consumable tip fires once when its counter reaches the first threshold; the
            // TOTAL_TIME constant then picks the stronger message, so for example a filter value
            // at or above TOTAL_TIME_FILTER adds remain_filter3 instead of remain_filter2.
            if (isShowTip[0] && integer >= 513000) {
                isShowTip[0] = false;
                if (integer >= RM66RobotMoreViewModel.TOTAL_TIME_FILTER) {
                    robot.eventList.add(new RM66ErrorModel(9991, R.string.remain_filter3, R.string.device_events_null));
                } else {
                    robot.eventList.add(new RM66ErrorModel(9991, R.string.remain_filter2, R.string.device_events_null));
                }
                // Posting the current time as the event_state value ensures observers are notified
                // even when the same kind of event was raised before.
                robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        robot.side_brush_time.observe(owner, integer -> {
            if (isShowTip[1] && integer >= 684000) {
                isShowTip[1] = false;
                if (integer >= RM66RobotMoreViewModel.TOTAL_TIME_SIDE_BRUSH) {
                    robot.eventList.add(new RM66ErrorModel(9992, R.string.remain_side_brush3, R.string.device_events_null));
                } else {
                    robot.eventList.add(new RM66ErrorModel(9992, R.string.remain_side_brush2, R.string.device_events_null));
                }
                robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        robot.main_brush_time.observe(owner, integer -> {
            if (isShowTip[2] && integer >= 1026000) {
                isShowTip[2] = false;
                if (integer >= RM66RobotMoreViewModel.TOTAL_TIME_MAIN_BRUSH) {
                    robot.eventList.add(new RM66ErrorModel(9993, R.string.remain_main_brush3, R.string.device_events_null));
                } else {
                    robot.eventList.add(new RM66ErrorModel(9993, R.string.remain_main_brush2, R.string.device_events_null));
                }
                robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        robot.sensor_time.observe(owner, integer -> {
            // The sensor tip has a single level, so crossing its threshold always adds the same
            // message.
            if (isShowTip[3] && integer >= 102600) {
                isShowTip[3] = false;
                robot.eventList.add(new RM66ErrorModel(9994, R.string.remain_sensors2, R.string.device_events_null));
                robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        robot.mop_time.observe(owner, integer -> {
            if (isShowTip[4] && integer >= 513000) {
                isShowTip[4] = false;
                if (integer >= RM66RobotMoreViewModel.TOTAL_TIME_MOP) {
                    robot.eventList.add(new RM66ErrorModel(9995, R.string.remain_mop3, R.string.device_events_null));
                } else {
                    robot.eventList.add(new RM66ErrorModel(9995, R.string.remain_mop2, R.string.device_events_null));
                }
                robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        // Compares the device's stored time-zone offset with the phone's, and only when InfoUtil
        // allows time-zone tips for this device; if the JSON cannot be parsed into a bean, nothing
        // is reported and the flag stays set.
        robot.timed_tactics.observe(owner, s -> {
            if (isShowTip[5] && InfoUtil.isTimeZoneTip(iotId)) {
                TimeTacticsBean bean = BeanUtil.toBean(s, TimeTacticsBean.class);
                if (bean != null) {
                    // getOffset returns milliseconds including daylight saving, so dividing by
                    // 1000 gives seconds; a phone at UTC+8 yields 28800000 / 1000 = 28800, which
                    // must equal bean.timeZoneSec to avoid the tip.
                    int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
                    if (bean.timeZoneSec != offset) {
                        isShowTip[5] = false;
                        robot.eventList.add(new RM66ErrorModel(9996, R.string.time_zone_sync_tip, R.string.device_events_null));
                        robot.event_state.postValue(System.currentTimeMillis());
                    }
                }
            }
        });
        // A true value queues the map-built event under id 99911; a false value removes any toast
        // still shown under that same id.
        robot.build_map_complete.observe(owner, b -> {
            if (b) {
                LogUtil.e("165", "complete");
                robot.eventList.add(new RM66ErrorModel(99911, R.string.build_complete_tip, R.string.device_events_null));
                robot.event_state.postValue(System.currentTimeMillis());
            } else {
                XToastHandler.getInstance().remove(99911L);
            }
        });
        // An update is offered when the firmware step is anything other than 0 or 4, or when the
        // dust station reports an OTA is possible; this observer and the one on firmwareStep
        // compute the same rule, so whichever value changes last decides.
        robot.dustOtaCan.observe(owner, b -> {
            Integer i = robot.firmwareStep.getValue();
            boolean result = false;
            if (i != null) {
                // Example: step 4 with dustOtaCan false gives false, step 2 gives true whatever
                // dustOtaCan is, and step 0 with dustOtaCan true gives true.
                result = (i != 0 && i != 4) || b;
                isUpdate.postValue(result);
            } else {
                isUpdate.postValue(result);
            }
        });
        robot.firmwareStep.observe(owner, i -> {
            Boolean b = robot.dustOtaCan.getValue();
            boolean result = false;
            if (b != null) {
                result = (i != 0 && i != 4) || b;
                isUpdate.postValue(result);
            } else {
                isUpdate.postValue(result);
            }
        });
        // A forced update is shown only when isForce is true and the firmware step is exactly 1;
        // with no step known yet it posts false.
        robot.isForce.observe(owner, b -> {
            Integer i = robot.firmwareStep.getValue();
            boolean result = false;
            if (i != null) {
                result = b && i == 1;
                isForceUpdate.postValue(result);
            } else {
                isForceUpdate.postValue(result);
            }
        });
    }

    /**
     * Chooses the subtitle by priority: offline text if the status is not 1, otherwise map
     * building, then station state 1 (collecting) or 2 (washing), and last the work-mode text from
     * robotState.
     */
    public void setTitleSubtitle(DeviceRobot66ActivityBinding binding) {
        if (robot == null) {
            binding.titleSubtitle.setText(null);
            return;
        }
        Integer i = robot.status.getValue();
        // With no status reported yet the subtitle is left as it was.
        if (i != null) {
            if (i == 1) {
                Boolean b = robot.build_map_state.getValue();
                Integer s = robot.station_state.getValue();
                if (b != null && b) {
                    binding.titleSubtitle.setText(R.string.state_build_map);
                } else if (s != null && (s == 1 || s == 2)) {
                    if (s == 1) {
                        binding.titleSubtitle.setText(R.string.state_collecting);
                    } else {
                        binding.titleSubtitle.setText(R.string.state_washing);
                    }
                } else {
                    if (WorkModeTxt.getValue() != null) {
                        binding.titleSubtitle.setText(WorkModeTxt.getValue());
                    } else {
                        binding.titleSubtitle.setText(null);
                    }
                }
            } else {
                // An offline device is never shown as running, which also returns the clean and
                // charge controls that depend on isRunning to their idle look.
                binding.titleSubtitle.setText(R.string.robot_offline);
                isRunning.setValue(false);
            }
        }
    }

    public void setCleanType(int value) {
        Timber.tag(TAG).e("setCleanType->%s", value);
        cleanType.setValue(value);
    }

    /**
     * Decides whether the clean button should resume instead of start: it does so only when the
     * device's reported clean_mode belongs to the scope the user currently has selected. A map
     * change, a missing value or the literal string "null" all mean start fresh.
     */
    private boolean isRestartClean() {
        if (isMapChange || cleanType.getValue() == null || robot.clean_mode.getValue() == null || "null".equals(robot.clean_mode.getValue())) {
            return false;
        }
        Timber.tag(TAG).e("isRestartClean->执行判断");
        Timber.tag(TAG).e("isRestartClean->cleanType：" + cleanType.getValue() + "clean_mode:" + robot.clean_mode.getValue());
        // Example: cleanType 2 with clean_mode "selectroom" returns true, so robotState shows
        // resume, but cleanType 3 with the same mode returns false and shows start.
        switch (cleanType.getValue()) {
            case 1:
                return "smart".equals(robot.clean_mode.getValue()) || "depthclean".equals(robot.clean_mode.getValue());
            case 4:
                return "pose".equals(robot.clean_mode.getValue()) || "curpointing".equals(robot.clean_mode.getValue());
            case 2:
                return "selectroom".equals(robot.clean_mode.getValue());
            case 3:
                return "zone".equals(robot.clean_mode.getValue());
            default:
                return false;
        }

    }

    /**
     * Maps a device state string to button texts, icons, running flags and the next-action codes.
     * States not listed in the switch change only the clean button prefix and isCharge.
     */
    public void robotState(String state) {
        Timber.tag(TAG).e("扫地机状态 %s", state);
        // This prefix sets the clean button to resume or start for every state; the running states
        // below overwrite it with pause, while idle, pause, fault and the charging states keep it.
        if (isRestartClean()) {
            Timber.tag(TAG).e("继续清扫");
            cleanTxt.setValue(R.string.rm66_resume_clean);
            cleanNextMode = 2;
        } else {
            Timber.tag(TAG).e("开始清扫");
            cleanTxt.setValue(R.string.rm66_start_clean);
            cleanNextMode = 0;
        }
        // isCharge is cleared first so that only the two charging states below can set it again.
        robot.isCharge.setValue(false);
        switch (state) {
            case "idle":
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_0);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 3;
                break;
            // Every active cleaning state sets the same pause button and cleanNextMode 1, so a
            // press pauses the task, and chargeNextMode 3, so the charge button starts a return to
            // base.
            case "sweep":
                //正在清扫
                reStartClean = false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.rm66_clean_type_full_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "totaling":
                reStartClean = false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.rm66_clean_type_full_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "dormant":
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_12);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 3;
                break;
            case "fullcharge":
                robot.isCharge.setValue(true);
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_14);
                chargeTxt.setValue(R.string.charge_complete);
                setChargeIcon(R.drawable.ic_66_charging);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 6;
                break;
            // Both charging states set chargeNextMode 6, which chargeAction ignores, so pressing
            // charge while docked sends nothing.
            case "chargring":
                robot.isCharge.setValue(true);
                isRunning.postValue(false);
                canInMap.postValue(true);
                WorkModeTxt.setValue(R.string.status_3);
                chargeTxt.setValue(R.string.charging);
                setChargeIcon(R.drawable.ic_66_charging);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 6;
                break;
            case "areaing":
                reStartClean = false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.rm66_clean_type_spec_area_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            // While returning to base the charge button becomes a pause (chargeNextMode 4), which
            // sends startCharge(false).
            case "tocharge":
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_13);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 4;
                break;
            case "selectroom":
                reStartClean = false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.rm66_clean_type_zone_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            case "pointing":
            case "curpointing":
                reStartClean = false;
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.rm66_clean_type_spec_point_sub);
                cleanTxt.setValue(R.string.rm66_pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                setCleanIcon(R.drawable.ic_66_clean_pause);
                setChargeIcon(R.drawable.ic_66_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            // Pause keeps the clean button value from the prefix, so a paused task the user can
            // resume shows resume with cleanNextMode 2.
            case "pause":
                isRunning.postValue(false);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_10);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 3;
                break;
            // Remote control changes only the texts and the charge code; the icons and isRunning
            // keep their previous values.
            case "remotectl":
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.status_17);
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            // The mop and GENERAL states only mark the device as running; they do not change
            // texts, icons or next-action codes.
            case "mop":
                reStartClean = false;
                canInMap.postValue(false);
                isRunning.postValue(true);
                break;
            case "fault":
                isRunning.postValue(false);
                WorkModeTxt.setValue(R.string.status_11);
                chargeTxt.setValue(R.string.recharge_start);
                setChargeIcon(R.drawable.ic_66_charge_start);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 3;
                break;
            // Returning to wash behaves like tocharge for the charge button, so a press stops the
            // return.
            case "FindChargerAndWash":
                isRunning.postValue(true);
                canInMap.postValue(false);
                WorkModeTxt.setValue(R.string.state_back_wash);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 4;
                break;
            case "GENERAL":
                isRunning.postValue(true);
                canInMap.postValue(false);
                reStartClean = false;
                break;
        }

    }

    /**
     * Writes only when the resource differs, so observers are not woken for an unchanged icon; a
     * null current value always counts as different.
     */
    private void setCleanIcon(int res) {
        if (cleanIcon.getValue() == null || cleanIcon.getValue() != res) {
            cleanIcon.setValue(res);
        }
    }

    private void setChargeIcon(int res) {
        if (chargeIcon.getValue() == null || chargeIcon.getValue() != res) {
            chargeIcon.setValue(res);
        }
    }

    /**
     * Translates the device's clean_mode into subMode using the same codes as cleanType, and
     * decides whether the task counts as stopped. Example: "zone" posts subMode 3 and sets
     * isTaskStop false, so canEditMap becomes false; "backcharge" keeps the old subMode, shows the
     * charge pause button and sets isTaskStop true.
     */
    public void cleanMode(String mode) {
        boolean isTaskStopNotKeep = false;
        switch (mode) {
            case "smart":
            case "depthclean":
                subMode.postValue(1);
                break;
            case "pose":
            case "curpointing":
                subMode.postValue(4);
                break;
            case "zone":
                subMode.postValue(3);
                break;
            case "selectroom":
                subMode.postValue(2);
                break;
            case "backcharge":
                isRunning.postValue(false);
                chargeTxt.setValue(R.string.recharge_pause);
                setChargeIcon(R.drawable.ic_66_charge_pause);
                setCleanIcon(R.drawable.ic_66_clean_start);
                chargeNextMode = 4;
                isTaskStopNotKeep = true;
                break;
            default:
                subMode.postValue(0);
                isTaskStopNotKeep = true;
                break;
        }
        // isTaskStop is set synchronously, but canEditMap is recomputed from the local flag rather
        // than from isTaskStop.
        isTaskStop.setValue(isTaskStopNotKeep);
        setCanEditMap(isTaskStopNotKeep, robot.build_map_state.getValue());
    }

    /**
     * Both inputs must be known; if either is null nothing is posted and canEditMap keeps its old
     * value. Editing is allowed only when the task is stopped and no map is being built.
     */
    public void setCanEditMap(Boolean currentMode, Boolean build_map_state) {
        if (currentMode != null && build_map_state != null) {
            if (currentMode && !build_map_state) {
                canEditMap.postValue(true);
            } else {
                canEditMap.postValue(false);
            }
        }
    }

    /**
     * Undoes the last pauseAction: it resumes cleaning if a clean was paused, otherwise it starts
     * returning to charge again.
     */
    public void resumeAction() {
        if (resumeClean) {
            pauseClean(false);
        } else {
            startCharge(true);
        }
        resumeClean = false;
    }

    /**
     * Pauses whatever is in progress and records which one it was; if the device is neither
     * cleaning (cleanNextMode 1) nor returning (chargeNextMode 4), nothing is sent and resumeClean
     * keeps its value.
     */
    public void pauseAction() {
        if (cleanNextMode == 1) {
            resumeClean = true;
            pauseClean(true);
        } else if (chargeNextMode == 4) {
            resumeClean = false;
            startCharge(false);
        }
    }

    /**
     * Codes 3 and 5 start a return to base, 4 stops it, and any other code, such as 6 while
     * charging, sends nothing.
     */
    public void chargeAction() {
        switch (chargeNextMode) {
            case 3:
            case 5:
                startCharge(true);
                break;
            case 4:
                startCharge(false);
                break;
        }
    }

    /**
     * Acts on the code robotState last set; an unknown code sends nothing.
     */
    public void cleanAction(LaserMapView mapView) {
        switch (cleanNextMode) {
            case 0:
                Timber.tag(TAG).e("开始清扫");
                startClean(mapView);
                break;
            case 1:
                Timber.tag(TAG).e("暂停清扫");
                pauseClean(true);
                break;
            case 2:
                Timber.tag(TAG).e("继续清扫");
                pauseClean(false);
                break;
        }
    }


    /**
     * Writes data point "103" with true to start returning or false to stop; the call passes no
     * callback, so success or failure is not reported here.
     */
    public void startCharge(boolean start) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("103", start);
        TuyaDeviceManage.of().deviceController(iotId, map);
    }

    /**
     * Writes data point "101" as false, with no result callback.
     */
    public void finishClean() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("101", false);
        TuyaDeviceManage.of().deviceController(iotId, map);
    }

    /**
     * Writes data point "102": true pauses and false resumes, the same point used by pauseAction,
     * resumeAction and cleanAction.
     */
    public void pauseClean(boolean start) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("102", start);
        TuyaDeviceManage.of().deviceController(iotId, map);
    }

    /**
     * Builds a two-command packet for the selected scope, an active-area command and a clean-order
     * command, and sends it through assembleOrder. Cases whose input is empty show a toast and
     * return before anything is sent, and a cleanType outside 1 to 4 sends nothing.
     */
    public void startClean(LaserMapView mapView) {
        if (cleanType.getValue() == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            // The map id goes into every scope, so the device cleans against the map currently
            // shown in mapView.
            data.put("mapId", mapView.getMapId());
            switch (cleanType.getValue()) {
                case 1:
                    //全屋清洁
                    data.put("cleanId", new JSONArray(Arrays.asList(-1, -3)));
                    data.put("cleanOrder", 0);
                    jsonArray.put(buildActiveArea(data));
                    jsonArray.put(buildCleanOrder());
                    assembleOrder(jsonArray);
                    break;
                case 2:
                    //选房清扫
                    if (mapView.getArea().isEmpty()) {
                        showToast(R.string.area_not_exist);
                        return;
                    }
                    List<AreaBean> list = mapView.getSelectArea();
                    if (list.isEmpty()) {
                        showToast(R.string.rm66_area_clean_no_select_tip);
                        return;
                    }
                    //设置清扫房间
                    data.put("segmentId", new JSONArray(Stream.of(list).map(AreaBean::getValue).toArray()));
                    data.put("cleanId", new JSONArray(Arrays.asList(0, -3)));
                    data.put("extraAreas", new JSONArray());
                    data.put("cleanOrder", 0);
                    jsonArray.put(buildActiveArea(data));
                    jsonArray.put(buildCleanOrder());
                    assembleOrder(jsonArray);
                    break;
                case 3:
                    //分区清洁
                    List<AreaInfo> zoneList = mapView.getRegion(Collections.singletonList(4));
                    if (zoneList.isEmpty()) {
                        showToast(R.string.rm66_clean_no_area);
                        return;
                    }
                    data.put("cleanId", new JSONArray(Arrays.asList(0, -3)));
                    //设置应选分区
                    data.put("extraAreas", buildExtraAreas(zoneList));
                    jsonArray.put(buildActiveArea(data));
                    jsonArray.put(buildCleanOrder());
                    assembleOrder(jsonArray);
                    break;
                case 4:
                    //特定点位
                    List<AreaInfo> spotList = mapView.getRegion(Collections.singletonList(5));
                    if (spotList.isEmpty()) {
                        showToast(R.string.rm66_clean_no_area);
                        return;
                    }
                    // Only the first type-5 region is used as the spot, and it is changed in place
                    // to active "normal" and mode "point" before being serialized.
                    AreaInfo info = spotList.get(0);
                    info.setActive("normal");
                    info.setMode("point");
                    data.put("cleanId", new JSONArray(Arrays.asList(0, -3)));
                    data.put("extraAreas", buildExtraAreas(Collections.singletonList(info)));
                    jsonArray.put(buildActiveArea(data));
                    jsonArray.put(buildCleanOrder());
                    assembleOrder(jsonArray);
                    break;
            }
        } catch (JSONException e) {
            Timber.tag(TAG).w(e);
        }
    }

    /**
     * Serializes each AreaInfo into one JSON object; an empty list gives an empty array. Vertices
     * become nested arrays, so vertexs [[10, 20], [30, 40]] are written as [[10,20],[30,40]].
     */
    public JSONArray buildExtraAreas(List<AreaInfo> zoneList) throws JSONException {
        JSONArray extraAreas = new JSONArray();
        for (AreaInfo vp : zoneList) {
            JSONObject areaObject = new JSONObject();
            areaObject.put("active", vp.getActive());
            areaObject.put("id", vp.getId());
            areaObject.put("mode", vp.getMode());
            areaObject.put("selectRegions", vp.isSelectRegions());
            areaObject.put("tag", vp.getTag());
            JSONArray jsonArray = new JSONArray();
            for (List<Integer> vertexs : vp.getVertexs()) {
                JSONArray array = new JSONArray(vertexs.toArray());
                jsonArray.put(array);
            }
            areaObject.put("vertexs", jsonArray);
            extraAreas.put(areaObject);
        }
        return extraAreas;
    }

    /**
     * Wraps the area data under infoType 21023 as the first command of the packet.
     */
    private JSONObject buildActiveArea(Object data) throws JSONException {
        JSONObject activeArea = new JSONObject();
        activeArea.put("infoType", 21023);
        activeArea.put("data", data);
        return activeArea;
    }

    /**
     * The second command, infoType 21005, always carries mode reAppointClean with no further
     * parameters.
     */
    private JSONObject buildCleanOrder() throws JSONException {
        JSONObject order = new JSONObject();
        order.put("mode", "reAppointClean");
        JSONObject cleanOrder = new JSONObject();
        cleanOrder.put("infoType", 21005);
        cleanOrder.put("data", order);
        return cleanOrder;
    }

    /**
     * Wraps the command list under infoType 30000 together with an empty mainCmds object and a
     * dInfo block, then sends the whole JSON as a hex string on data point "127".
     */
    private void assembleOrder(JSONArray cmd) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("cmds", cmd);
        data.put("mainCmds", new JSONObject());
        JSONObject dInfo = new JSONObject();
        // The timestamp is whole seconds as a string, so 12345678 ms becomes "12345"; userId is
        // taken from robot.uuid and may be null if it has not arrived yet.
        dInfo.put("ts", "" + System.currentTimeMillis() / 1000);
        dInfo.put("userId", robot.uuid.getValue());
        JSONObject mainCmds = new JSONObject();
        mainCmds.put("infoType", 30000);
        mainCmds.put("data", data);
        mainCmds.put("dInfo", dInfo);
        HashMap<String, Object> map = new HashMap<>();
        // The JSON text is turned into bytes with the platform default charset and then
        // hex-encoded, so the device receives a string of hex digits, not raw JSON.
        map.put("127", HexUtil.bytesToHexString(mainCmds.toString().getBytes()));
        TuyaDeviceManage.of().deviceController(iotId, map);
    }

    /**
     * Picks a battery style from the level and the charging state, then tints the shared battery
     * vector with that style's theme.
     */
    public void setBatteryShow(ImageView batteryIcon) {
        String state = robot.robot_state.getValue();
        int battery = robot.battery.getValue() != null ? robot.battery.getValue() : 0;
        int style;
        // A missing level counts as 0 and always shows the empty style, even while charging.
        // Otherwise the bands are exclusive at the top: 81 gives LV5, 80 gives LV4, and 1 to 20
        // give LV1, with the _CHARGE variant for chargring or fullcharge.
        if (battery == 0) {
            style = R.style.Battery_LV0;
        } else if ("chargring".equals(state) || "fullcharge".equals(state)) {
            if (battery > 80) {
                style = R.style.Battery_LV5_CHARGE;
            } else if (battery > 60) {
                style = R.style.Battery_LV4_CHARGE;
            } else if (battery > 40) {
                style = R.style.Battery_LV3_CHARGE;
            } else if (battery > 20) {
                style = R.style.Battery_LV2_CHARGE;
            } else {
                style = R.style.Battery_LV1_CHARGE;
            }
        } else {
            if (battery > 80) {
                style = R.style.Battery_LV5;
            } else if (battery > 60) {
                style = R.style.Battery_LV4;
            } else if (battery > 40) {
                style = R.style.Battery_LV3;
            } else if (battery > 20) {
                style = R.style.Battery_LV2;
            } else {
                style = R.style.Battery_LV1;
            }
        }
        // The style only reaches the drawable through this themed context's theme, which is
        // applied to the mutated vector below.
        final ContextThemeWrapper themedContext
                = new ContextThemeWrapper(batteryIcon.getContext(), style);
        Drawable drawable = ContextCompat.getDrawable(batteryIcon.getContext(), R.drawable.icon_battery);
        if (drawable == null) {
            return;
        }
        // Mutate the VectorDrawable from app resources so theming doesn't affect shared state.
        final VectorDrawable vectorDrawable = (VectorDrawable) drawable.mutate();
        // Apply the theme directly to the VectorDrawable.
        if (vectorDrawable.canApplyTheme()) {
            vectorDrawable.applyTheme(themedContext.getTheme());
        }
        // Set themed VectorDrawable to be used in ImageView.
        batteryIcon.setImageDrawable(vectorDrawable);
    }

    /**
     * Toggles the extra-controls panel: hiding it also stops the Lottie icon and rewinds it to
     * frame 0, so the next opening plays from the start.
     */
    public void setMoreViewState(View layout, LottieAnimationView btnMore) {
        if (layout.getVisibility() == View.VISIBLE) {
            btnMore.cancelAnimation();
            btnMore.setProgress(0);
            layout.setVisibility(View.GONE);
        } else {
            btnMore.playAnimation();
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The index picks a fan value from FAN_ENUM, so mode must be within that array's range. This
     * overload shows the wait indicator but leaves dismissing it to the caller's callback.
     */
    public void setCleanMode(int mode, IResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("109", FAN_ENUM[mode]);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, callback);
    }

    /**
     * Writes the mode as data point "164" and the fan level as "109" in one request, and reports
     * success or failure with a toast after hiding the wait indicator.
     */
    public void setCleanMode(int mode, int fan) {
        Map<String, Object> map = new HashMap<>();
        map.put("164", mode);
        map.put("109", FAN_ENUM[fan]);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("setCleanMode error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Same write as setCleanMode(int, int), plus data point "144" set to false in the same
     * request.
     */
    public void closeDZMode(int mode, int fan) {
        Map<String, Object> map = new HashMap<>();
        map.put("109", FAN_ENUM[fan]);
        map.put("164", mode);
        map.put("144", false);
        AnalyticsManager.of().showBottomWait();
        TuyaDeviceManage.of().deviceController(iotId, map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Timber.tag(TAG).e("setCleanMode error->" + code + ":" + error);
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.set_success);
            }
        });
    }

    /**
     * Same write as closeDZMode, but with data point "144" set to true; on error it only shows the
     * toast and does not log.
     */
    public void openDZMode(int mode, int fan) {
        AnalyticsManager.of().showBottomWait();
        Map<String, Object> map = new HashMap<>();
        map.put("109", FAN_ENUM[fan]);
        map.put("164", mode);
        map.put("144", true);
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
            }
        });
    }

    /**
     * Flips the current depth-clean value; with no protocol or no known value it refuses with a
     * failure toast rather than guessing a direction.
     */
    public void setDepthClean() {
        if (robot == null || robot.depth_clean_switch.getValue() == null) {
            showToast(R.string.set_fail);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The new value is the opposite of the last reported one, so two quick taps before the
        // device reports back would both send the same value.
        map.put("142", !robot.depth_clean_switch.getValue());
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
            }
        });
    }

    public void nullClick() {

    }

    /**
     * Shows the dust button only when the station is idle or its state is unknown, and the device
     * is cleaning or docked. Example: isClean false, state "fullcharge" and station state 0 gives
     * true, while station state 2 gives false whatever else holds.
     */
    public boolean isShowDust(Boolean isClean, String state) {
        if (isClean == null) {
            return false;
        }
        if (robot.station_state.getValue() != null) {
            if (robot.station_state.getValue() != 0) {
                return false;
            }
        }
        return isClean || "chargring".equals(state) || "fullcharge".equals(state);
    }

    /**
     * The confirmation dialog appears only the first time for this device; later calls empty the
     * dust at once.
     */
    public void showDustTip(LottieAnimationView btnDust) {
        if (InfoUtil.isDustTip(iotId)) {
            startDustCenter(btnDust);
        } else {
            CommonTipDialog dialog = new CommonTipDialog(btnDust.getContext());
            dialog.setMsg(R.string.rm66_auto_dust_resume_clean);
            dialog.setOkText(R.string.auto_dust_now);
            dialog.ok((v) -> {
                dialog.dismiss();
                startDustCenter(btnDust);
            });
            dialog.show();
            // The tip is marked as seen as soon as the dialog is shown, so dismissing it without
            // confirming still skips it next time.
            InfoUtil.setDustTip(iotId);
        }

    }

    /**
     * Writes data point "135" as true; the button animation plays only after the write succeeds.
     */
    public void startDustCenter(LottieAnimationView btnDust) {
        btnDust.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener removes itself after one run and rewinds to frame 0, so repeated
                // presses do not stack listeners that finished.
                btnDust.removeAnimatorListener(this);
                btnDust.setProgress(0);
            }
        });
        AnalyticsManager.of().showBottomWait(R.string.sending);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("135", true);
        TuyaDeviceManage.of().deviceController(iotId, hashMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                showToast(R.string.send_success);
                btnDust.playAnimation();
            }
        });
    }

    /**
     * Signal levels 0 to 2 pick matching icons, and null is treated as 0; any other value leaves
     * the current icon in place.
     */
    public void setStationSignalShow(ImageView stationSignalIcon, Integer integer) {
        switch (integer == null ? 0 : integer) {
            case 0:
                stationSignalIcon.setImageResource(R.drawable.ic_66_station_signal0);
                break;
            case 1:
                stationSignalIcon.setImageResource(R.drawable.ic_66_station_signal1);
                break;
            case 2:
                stationSignalIcon.setImageResource(R.drawable.ic_66_station_signal2);
                break;
        }
    }

    /**
     * Null or true stops the blinking. False blinks the view with a 500 ms alpha fade repeated 7
     * more times in reverse, 8 passes in all, so it fades out and back in four times.
     */
    public void setClearTankShow(ImageView view, Boolean integer) {
        boolean state = integer == null || integer;
        if (state) {
            view.clearAnimation();
        } else {
            AlphaAnimation animation = AnimationUtils.createAlpha(1, 0, 500, 0);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(animation);
        }
    }

    /**
     * Same blinking rule as setClearTankShow, applied to the sewage-box icon.
     */
    public void setSewageBoxShow(ImageView view, Boolean integer) {
        boolean state = integer == null || integer;
        if (state) {
            view.clearAnimation();
        } else {
            AlphaAnimation animation = AnimationUtils.createAlpha(1, 0, 500, 0);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(animation);
        }
    }

    /**
     * Stops the OTA service started in protocolGet before the model goes away; if no protocol was
     * ever bound, there is nothing to stop.
     */
    @Override
    protected void onCleared() {
        if (robot != null) {
            robot.destroyOTAService();
        }
        super.onCleared();
    }
}
