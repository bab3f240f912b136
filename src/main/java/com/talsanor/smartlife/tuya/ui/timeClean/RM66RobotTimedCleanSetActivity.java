/*
 * Edits one timed-clean tactic (repeat period, start time, clean mode and optional map areas) and
 * saves or deletes it through the view model. With a TIMED extra, the tactic is parsed from JSON
 * and its values are shown; without one, a new active tactic is built. Every dialog listener
 * changes the shared timeTactic. Period and start time are coupled: an empty period means a
 * one-off run whose start is epoch seconds, and a non-empty period means a repeat whose start is
 * seconds of the day. Switching between the two resets the start to -1. The OK button checks the
 * fields in a fixed order before it sends the tactic.
 */
package com.talsanor.smartlife.tuya.ui.timeClean;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66TimedCleanSetBinding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.device.robot.timetactics.PeriodWeekDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.dialog.RM66CleanModelDialog;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RM66RobotTimedCleanSetActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Intent extra key that carries the tactic being edited, as JSON.
     */
    public static final String TIMED = "timed";
    private DeviceRobot66TimedCleanSetBinding binding;
    private PeriodModeDialog periodModeDialog;
    private PeriodWeekDialog periodWeekDialog;
    /**
     * Created lazily when the timed row is first clicked, then shared by the date and time
     * listeners; the date listener writes into it and the time listener reads the date back from
     * it.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private RM66CleanModelDialog cleanModelDialog;
    /**
     * The single tactic that every listener mutates; it is set in initView from the extra or as a
     * new model.
     */
    private RM66TimeTacticsModel timeTactic;
    private RM66RobotMoreViewModel viewModel;
    /**
     * Main-looper handler used only for refreshMap; once it is nulled, pending and future retries
     * stop.
     */
    private Handler mHandler;

    /**
     * Selects on the map the areas whose tag matches one of the tactic's segment tag ids. For
     * example, ids ["a","b"] and areas tagged a (value 3) and c (value 5) select [3].
     */
    private final Runnable refreshMap = new Runnable() {
        @Override
        public void run() {
            if (binding == null || timeTactic == null) {
                return;
            }
            String[] segmentTagIds = timeTactic.getSegmentTagIds();
            if (binding.cleanAreaMap.getArea() == null || binding.cleanAreaMap.getArea().isEmpty()) {
                // map areas not loaded yet, retry shortly
                if (mHandler != null) {
                    // Polls every 100 ms until the map has areas, and stops once mHandler is
                    // nulled.
                    mHandler.postDelayed(this, 100);
                }
                return;
            }
            List<Integer> areas = new ArrayList<>();
            for (AreaBean bean : binding.cleanAreaMap.getArea()) {
                if (bean.getAreaInfo() == null) {
                    continue;
                }
                for (String tag : segmentTagIds) {
                    if (!StringUtil.isEmpty(tag) && tag.equals(bean.getAreaInfo().getTag())) {
                        areas.add(bean.getValue());
                        break;
                    }
                }
            }
            binding.cleanAreaMap.setSelectArea(areas);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding = DeviceRobot66TimedCleanSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing() && mHandler != null) {
            // Pending refreshMap retries are dropped only when the screen is finishing, and
            // nulling mHandler also stops any retry that is already running from rescheduling
            // itself.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.rm66_timed_clean_title);
        getTitleBar().setTitleBackground(R.color.white);
        mHandler = new Handler(Looper.getMainLooper());
        if (viewModel != null && viewModel.robot != null) {
            // Map regions and point data arrive from the robot separately and are fed straight to
            // the map view; area info without a map id is ignored.
            viewModel.robot.areaInfoList.observe(this, areaInfo -> {
                if (areaInfo == null || areaInfo.getMapId() == 0) {
                    return;
                }
                binding.cleanAreaMap.setRegion(areaInfo);
            });
            viewModel.robot.mapBean.observe(this, bean -> {
                if (bean == null || bean.data == null) {
                    return;
                }
                binding.cleanAreaMap.addPointMap(bean);
            });
        }

        binding.cleanModeTitle.setText(R.string.rm66_timed_clean_mode_title);
        binding.cleanAreaTip.setText(R.string.rm66_timed_clean_area_tip);
        binding.bgPeriodSet.setOnClickListener(this);
        binding.bgTimedSet.setOnClickListener(this);
        binding.bgCleanModeSet.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

        // The switch only toggles map visibility, and the OK handler reads the switch state later
        // to decide whether areas are saved.
        binding.cleanAreaState.setOnSwitchChangeListener((buttonView, isChecked) ->
                binding.cleanAreaMap.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        periodModeDialog = new PeriodModeDialog(this);
        periodModeDialog.setListener((id, data) -> {
            // id 5 does not apply data here; it opens the week picker, seeded with the current
            // period.
            if (id == 5) {
                if (periodWeekDialog != null && !periodWeekDialog.isShowing()) {
                    periodWeekDialog.setSelect(timeTactic.getPeriod());
                    periodWeekDialog.show();
                }
            } else {
                if (timeTactic.getPeriod() != null) {
                    // Moving between an empty period (one-off) and a non-empty one (repeat)
                    // changes what the start time means, so the start is reset to -1 and the time
                    // text is cleared.
                    if ((data.length == 0 && timeTactic.getPeriod().length > 0) ||
                            (data.length > 0 && timeTactic.getPeriod().length == 0)) {
                        timeTactic.setStartTime(-1);
                        binding.timedValue.setText(null);
                    }
                }
                timeTactic.setPeriod(data);
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            }
        });
        periodWeekDialog = new PeriodWeekDialog(this);
        periodWeekDialog.setListener(data -> {
            if (data == null) {
                return;
            }
            // Picking weekdays after a one-off period clears the start time for the same reason.
            if (timeTactic.getPeriod() != null && timeTactic.getPeriod().length == 0) {
                timeTactic.setStartTime(-1);
                binding.timedValue.setText(null);
            }
            timeTactic.setPeriod(data);
            binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
        });
        datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // Only the date is set, keeping the calendar's time fields, and the date pick then
            // opens the time picker, prefilled from the calendar.
            calendar.set(year, month, dayOfMonth);
            if (timePickerDialog != null && !timePickerDialog.isShowing()) {
                timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                timePickerDialog.show();
            }
        }, 0, 0, 0);
        timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // For a one-off run, the chosen hour and minute join the picked date, seconds are
            // zeroed, and the result is stored as epoch seconds. For a repeat, only the time of
            // day is stored; for example, 07:30 becomes 7*3600 + 30*60 = 27000.
            if (timeTactic.getPeriod().length == 0) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                timeTactic.setStartTime(calendar.getTimeInMillis() / 1000);
                binding.timedValue.setText(TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm", calendar.getTime()));
            } else {
                timeTactic.setStartTime(hourOfDay * 3600L + minute * 60L);
                binding.timedValue.setText(TimeUtil.secToClock(timeTactic.getStartTime()));
            }
        }, 0, 0, true);
        cleanModelDialog = new RM66CleanModelDialog(this);
        cleanModelDialog.showDzMode(true);
        cleanModelDialog.setIsCustomSet(true);
        cleanModelDialog.setListener((cleanMode, fanMode) -> {
            // The dialog's customize state is stored as 1 or 0 in the tactic's auto-area value,
            // which the OK handler checks.
            if (cleanModelDialog.getCustomize()) {
                timeTactic.setTimeWorkUseAutoAreaValue(1);
            } else {
                timeTactic.setTimeWorkUseAutoAreaValue(0);
            }
            timeTactic.setCleanMode(cleanMode, fanMode);
            binding.cleanModeValue.setText(timeTactic.getCleanMode(getResources()));
        });

        binding.cleanAreaMap.setActionType(MapAT.AREA_SPIT_SELECT);
        if (getIntent().hasExtra(TIMED)) {
            getTitleBar().setEndImg(R.drawable.close_black);
            String clean = getIntent().getStringExtra(TIMED);
            LogUtil.e("定时清扫", clean);
            // Edit mode: the tactic is restored from the JSON extra, and the title bar gets a
            // delete icon that triggers onEndClick.
            timeTactic = BeanUtil.toBean(clean, RM66TimeTacticsModel.class);
            // A start of -1 means the data is incomplete, so the screen leaves through
            // onStartClick before it shows anything.
            if (timeTactic.getStartTime() == -1) {
                onStartClick();
                showToast(R.string.tip_data_missing);
                return;
            }
            binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            // The start is rendered according to its meaning: a date and time from epoch seconds
            // for a one-off run, a clock from seconds of the day for a repeat.
            if (timeTactic.getPeriod().length == 0) {
                binding.timedValue.setText(TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm", new Date(timeTactic.getStartTime() * 1000)));
            } else {
                binding.timedValue.setText(TimeUtil.secToClock(timeTactic.getStartTime()));
            }
            binding.cleanModeValue.setText(timeTactic.getCleanMode(getResources()));
            cleanModelDialog.updateCustomize(hasDzMode(), timeTactic.getTimeWorkUseAutoAreaValue() == 1);
            String[] ids = timeTactic.getSegmentTagIds();
            if (ids == null || ids.length == 0) {
                binding.cleanAreaState.setSwitch(false);
                binding.cleanAreaMap.setVisibility(View.GONE);
            } else {
                binding.cleanAreaState.setSwitch(true);
                binding.cleanAreaMap.setVisibility(View.VISIBLE);
                // The area selection is restored after a delay, and refreshMap keeps retrying
                // until the map has loaded its areas.
                mHandler.postDelayed(refreshMap, 300);
            }
        } else {
            // New tactic: active, unlocked, end time 0. The start time and clean mode keep the
            // model's defaults, which the OK checks compare with -1.
            timeTactic = new RM66TimeTacticsModel();
            timeTactic.setActive(true);
            timeTactic.setUnlock(true);
            timeTactic.setEndTime(0);
            binding.cleanAreaMap.setVisibility(View.GONE);
            if (hasDzMode()) {
                // The customize option is offered only when the robot has the mode, and it starts
                // in the robot's current on or off state.
                cleanModelDialog.updateCustomize(hasDzMode(), isOpenDzMode());
            } else {
                cleanModelDialog.updateCustomize(hasDzMode(), false);
            }
            binding.cleanModeValue.setText(R.string.tip_choose);
        }
    }

    @Override
    public void onEndClick() {
        if (viewModel != null) {
            // On a successful delete the screen calls onStartClick, just as the save path does.
            viewModel.deleteTimedClean(timeTactic, (success, timedClean) -> {
                if (success) {
                    onStartClick();
                    showToast(R.string.delete_success);
                } else {
                    showToast(R.string.delete_fail);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.bgPeriodSet.getId()) {
            if (periodModeDialog != null && !periodModeDialog.isShowing()) {
                periodModeDialog.setSelect(timeTactic.getPeriod());
                periodModeDialog.show();
            }
        } else if (v.getId() == binding.bgTimedSet.getId()) {
            // A period must be chosen first, because it decides whether the start is picked as a
            // date and time or as a time of day.
            if (timeTactic.getPeriod() == null) {
                showToast(R.string.repeat_mode_tip);
            } else {
                if (timeTactic.getPeriod().length == 0) {
                    if (datePickerDialog != null && !datePickerDialog.isShowing()) {
                        if (calendar == null) {
                            calendar = Calendar.getInstance();
                        }
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The date range runs from now to now plus 30 × 86,400,000 ms.
                        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                        // allow one-time tasks up to 30 days ahead
                        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 2592000000L);
                        // An existing one-off start is preselected, otherwise today is shown.
                        if (timeTactic.getStartTime() > 0) {
                            calendar.setTimeInMillis(timeTactic.getStartTime() * 1000);
                        }
                        datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }
                } else {
                    if (timePickerDialog != null && !timePickerDialog.isShowing()) {
                        // The stored seconds of the day are split into hour and minute for the
                        // picker.
                        int[] clock = TimeUtil.secToArray(timeTactic.getStartTime());
                        timePickerDialog.updateTime(clock[0], clock[1]);
                        timePickerDialog.show();
                    }
                }
            }
        } else if (v.getId() == binding.bgCleanModeSet.getId()) {
            if (cleanModelDialog != null) {
                showCleanModelDialog();
            }
        } else if (v.getId() == binding.btnOk.getId()) {
            // The checks run in order: a period is chosen, a start is set, and a one-off start is
            // positive and still in the future (start seconds × 1000 compared with current
            // millis).
            if (timeTactic.getPeriod() == null) {
                showToast(R.string.timed_clean_complete_tip);
                return;
            }
            if (timeTactic.getStartTime() == -1) {
                showToast(R.string.timed_clean_complete_tip);
                return;
            }
            if (timeTactic.getPeriod().length == 0) {
                if (timeTactic.getStartTime() <= 0) {
                    showToast(R.string.timed_clean_complete_tip);
                    return;
                }
                if (System.currentTimeMillis() >= timeTactic.getStartTime() * 1000) {
                    showToast(R.string.timed_title_tip1);
                    return;
                }
            }
            // Custom mode (1) needs the robot to support it; otherwise an explicit clean mode
            // other than -1 must have been picked.
            if (timeTactic.getTimeWorkUseAutoAreaValue() == 1) {
                if (!hasDzMode()) {
                    showToast(R.string.timed_clean_mode_tip2);
                    return;
                }
            } else {
                if (timeTactic.getCleanMode() == -1) {
                    showToast(R.string.rm66_timed_clean_mode_tip1);
                    return;
                }
            }
            // With areas enabled, at least one must be selected, and the ids are replaced only
            // when every selected area has a non-empty tag.
            if (binding.cleanAreaState.getSwitchValue()) {
                List<AreaBean> areas = binding.cleanAreaMap.getSelectArea();
                if (areas == null || areas.isEmpty()) {
                    showToast(R.string.rm66_timed_clean_area_tip2);
                    return;
                }
                List<String> ids = new ArrayList<>();
                boolean missingTag = false;
                for (AreaBean bean : areas) {
                    if (bean.getAreaInfo() == null) {
                        missingTag = true;
                        break;
                    }
                    String id = bean.getAreaInfo().getTag();
                    if (StringUtil.isEmpty(id)) {
                        missingTag = true;
                        break;
                    }
                    ids.add(id);
                }
                if (!missingTag) {
                    timeTactic.setSegmentTagIds(ids.toArray(new String[0]));
                }
            } else {
                // With areas disabled, the segment ids are cleared, so the tactic carries no area
                // restriction.
                timeTactic.setSegmentTagIds(null);
            }
            // The screen calls onStartClick only on success, and a failed save leaves it open for
            // another try.
            viewModel.setTimedClean(timeTactic, (success, timedClean) -> {
                if (success) {
                    onStartClick();
                }
            });
        }
    }

    /**
     * Returns false when no robot is loaded.
     */
    private boolean hasDzMode() {
        if (viewModel != null && viewModel.robot != null) {
            return viewModel.robot.hasDzMode();
        }
        return false;
    }

    private boolean isOpenDzMode() {
        if (viewModel != null && viewModel.robot != null) {
            return viewModel.robot.isOpenDzMode();
        }
        return false;
    }

    private void showCleanModelDialog() {
        // When the tactic has no mode yet, the dialog shows the robot's current clean and fan
        // modes, or 2 and 2 when either is missing; otherwise it shows the tactic's stored mode
        // and noise level.
        if (timeTactic.getCleanMode() == -1) {
            if (viewModel != null && viewModel.robot != null && viewModel.robot.cleanMode.getValue() != null && viewModel.robot.fan_mode.getValue() != null) {
                cleanModelDialog.updateCleanMode(true, viewModel.robot.cleanMode.getValue(), viewModel.robot.fan_mode.getValue());
            } else {
                cleanModelDialog.updateCleanMode(true, 2, 2);
            }
        } else {
            cleanModelDialog.updateCleanMode(true, timeTactic.getCleanMode(), timeTactic.getWorkNoisy());
        }
        cleanModelDialog.show();
    }

}
