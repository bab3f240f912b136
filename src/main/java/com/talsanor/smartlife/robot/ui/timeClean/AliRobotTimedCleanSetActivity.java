/*
 * Edits a single timed-clean schedule, either a new one or an existing one passed as JSON under
 * TIMED. The period dialog decides the kind of schedule. An empty period array means a one-time
 * run whose start time is epoch seconds, picked as a date and then a time. A non-empty array means
 * a repeating run whose start time is seconds since midnight. Saved areas are marked on the map by
 * refreshMap, which polls until the map has areas. OK runs a chain of validations, copies the map
 * selection into the model and saves through the view model.
 */
package com.talsanor.smartlife.robot.ui.timeClean;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetBinding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.device.robot.timetactics.PeriodWeekDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AliRobotTimedCleanSetActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * This is the Intent extra key; its presence switches initView into edit mode.
     */
    public static final String TIMED = "timed";
    private AliRobotMoreViewModel viewModel;
    private DeviceRobotTimedCleanSetBinding binding;
    private PeriodModeDialog periodModeDialog;
    private PeriodWeekDialog periodWeekDialog;
    private DatePickerDialog pickerDialog1;
    private TimePickerDialog pickerDialog2;
    /**
     * This is the working copy being edited; a start time of -1 means no time has been chosen yet.
     */
    private TimeTacticsModel timeTactic;
    /**
     * The calendar is created on the first one-time pick and shared by the date and time
     * callbacks, so the time picker adds hour and minute to the day just chosen.
     */
    private Calendar calendar;
    /**
     * The handler is created in initView and set to null once the activity finishes, which also
     * stops refreshMap from posting itself again.
     */
    private Handler mHandler;
    // Marks the saved areas on the map, retrying until the map areas are loaded
    private final Runnable refreshMap = new Runnable() {
        @Override
        public void run() {
            if (binding != null && timeTactic != null) {
                if (viewModel.isSelfDesign()) {
                    // On self-design devices, saved room ids are matched against each area's
                    // integer id; otherwise saved segment tags are matched against area tags.
                    int[] selectId = timeTactic.getRoomIds();
                    // An empty or null area list means the map has not loaded yet. The runnable
                    // reposts itself every 100 ms with no retry limit until areas appear or the
                    // handler is cleared.
                    if (binding.cleanAreaMap.getArea() == null || binding.cleanAreaMap.getArea().isEmpty()) {
                        if (mHandler != null) {
                            mHandler.postDelayed(this, 100);
                        }
                    } else {
                        List<Integer> list = new ArrayList<>();
                        for (AreaBean item : binding.cleanAreaMap.getArea()) {
                            if (item.getAreaInfo() != null) {
                                for (int id : selectId) {
                                    if (item.getAreaInfo().getId() == id) {
                                        // The area's value is collected, not its id, because
                                        // setSelectArea takes values. For example, saved ids {3,5}
                                        // against areas (id 3, value 1), (id 5, value 4) and (id
                                        // 7, value 2) give [1,4].
                                        list.add(item.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                        binding.cleanAreaMap.setSelectArea(list);
                    }
                } else {
                    String[] selectId = timeTactic.getSegmentTagIds();
                    if (binding.cleanAreaMap.getArea() == null || binding.cleanAreaMap.getArea().isEmpty()) {
                        if (mHandler != null) {
                            mHandler.postDelayed(this, 100);
                        }
                    } else {
                        List<Integer> list = new ArrayList<>();
                        for (AreaBean item : binding.cleanAreaMap.getArea()) {
                            if (item.getAreaInfo() != null) {
                                for (String id : selectId) {
                                    // Blank saved tags are skipped, so they never select an area.
                                    if (!StringUtil.isEmpty(id) && id.equals(item.getAreaInfo().getTag())) {
                                        list.add(item.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                        binding.cleanAreaMap.setSelectArea(list);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotTimedCleanSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause clears the callbacks, so pending map retries survive a pause for
        // another screen. Nulling the handler also blocks any later repost.
        if (isFinishing() && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        AliDeviceManage manage = AliDeviceManage.of();
        viewModel = new ViewModelProvider(this).get(manage.getMoreViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.timed_clean_title);
        getTitleBar().setBackground(R.drawable.back_second);
        // The handler must exist before the edit branch below posts refreshMap.
        mHandler = new Handler(Looper.getMainLooper());
        viewModel.registerObserve(this, binding);
        binding.bgPeriodSet.setOnClickListener(this);
        binding.bgTimedSet.setOnClickListener(this);
        binding.bgCleanModeSet.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // The switch only shows or hides the map; the selection is read from the map when OK is
        // pressed.
        binding.cleanAreaState.setOnSwitchChangeListener((view, checked) -> binding.cleanAreaMap.setVisibility(checked ? View.VISIBLE : View.GONE));
        periodModeDialog = new PeriodModeDialog(this);
        periodModeDialog.setListener((position, period) -> {
            // Position 5 opens the week-day dialog instead of applying the period, and that
            // dialog's listener applies the choice later.
            if (position == 5) {
                if (periodWeekDialog != null && !periodWeekDialog.isShowing()) {
                    periodWeekDialog.setSelect(timeTactic.getPeriod());
                    periodWeekDialog.show();
                }
            } else {
                // Moving between one-time (empty) and repeating (non-empty) changes what the start
                // time means, either epoch seconds or seconds of day, so the time is reset to -1
                // and its label cleared. Moving from one repeating choice to another keeps the
                // time.
                if (timeTactic.getPeriod() != null && ((period.length == 0 && timeTactic.getPeriod().length > 0)
                        || (period.length > 0 && timeTactic.getPeriod().length == 0))) {
                    timeTactic.setStartTime(-1);
                    binding.timedValue.setText(null);
                }
                timeTactic.setPeriod(period);
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            }
        });
        periodWeekDialog = new PeriodWeekDialog(this);
        periodWeekDialog.setListener(period -> {
            if (period != null) {
                // Only a move away from a one-time period resets the start time here.
                if (timeTactic.getPeriod() != null && timeTactic.getPeriod().length == 0) {
                    timeTactic.setStartTime(-1);
                    binding.timedValue.setText(null);
                }
                timeTactic.setPeriod(period);
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            }
        });
        // The zero date arguments are placeholders, since updateDate sets the real date before
        // every show. On pick, the date is stored in the calendar and the time picker follows with
        // the calendar's current hour and minute.
        pickerDialog1 = new DatePickerDialog(this, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            if (pickerDialog2 != null && !pickerDialog2.isShowing()) {
                pickerDialog2.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                pickerDialog2.show();
            }
        }, 0, 0, 0);
        pickerDialog2 = new TimePickerDialog(this, (view, hour, minute) -> {
            // For a one-time run, the start is stored as epoch seconds with the seconds field
            // zeroed. For a repeating run, it is stored as seconds since midnight, so 07:30
            // becomes 7*3600 + 30*60 = 27000.
            if (timeTactic.getPeriod().length == 0) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                timeTactic.setStartTime((int) (calendar.getTimeInMillis() / 1000));
                binding.timedValue.setText(TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm", calendar.getTime()));
            } else {
                timeTactic.setStartTime((hour * 60 * 60) + (minute * 60));
                binding.timedValue.setText(TimeUtil.secToClock(timeTactic.getStartTime()));
            }
        }, 0, 0, true);
        binding.cleanAreaMap.setActionType(8);
        if (getIntent().hasExtra(TIMED)) {
            getTitleBar().setEndImg(R.drawable.close_black);
            // Edit mode shows the end image, whose click handler onEndClick deletes this entry.
            timeTactic = BeanUtil.toBean(getIntent().getStringExtra(TIMED), TimeTacticsModel.class);
            viewModel.initModeDialog(this, timeTactic, binding);
            // A saved start of -1 is treated as incomplete data; the base start-click action runs
            // and a toast is shown instead of filling the form.
            if (timeTactic.getStartTime() == -1) {
                onStartClick();
                showToast(R.string.tip_data_missing);
            } else {
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
                // The stored start is decoded by period kind. Epoch seconds are widened to long
                // before multiplying by 1000 to avoid int overflow; seconds of day are shown as a
                // clock.
                if (timeTactic.getPeriod().length == 0) {
                    binding.timedValue.setText(TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm", new Date((long) timeTactic.getStartTime() * 1000)));
                } else {
                    binding.timedValue.setText(TimeUtil.secToClock(timeTactic.getStartTime()));
                }
                binding.cleanModeValue.setText(timeTactic.getCleanMode(viewModel.isSelfDesign(), getResources()));
                if (viewModel.isSelfDesign()) {
                    // The customize flag comes from customMode on self-design devices and from
                    // timeWorkUseAutoAreaValue otherwise.
                    viewModel.updateCustomize(viewModel.hasDzMode(), timeTactic.getCustomMode() == 1);
                } else {
                    viewModel.updateCustomize(viewModel.hasDzMode(), timeTactic.getTimeWorkUseAutoAreaValue() == 1);
                }
                // A schedule that does not cover the whole map shows the map, and after 300 ms
                // refreshMap marks its saved areas.
                if (timeTactic.isAllMap(viewModel.isSelfDesign())) {
                    binding.cleanAreaState.setSwitch(false);
                    binding.cleanAreaMap.setVisibility(View.GONE);
                } else {
                    binding.cleanAreaState.setSwitch(true);
                    binding.cleanAreaMap.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(refreshMap, 300);
                }
            }
        } else {
            // A new entry starts active and unlocked with an end time of 0. The map stays hidden
            // and the mode label shows the choose prompt until a mode is picked.
            timeTactic = new TimeTacticsModel();
            timeTactic.setActive(true);
            timeTactic.setUnlock(true);
            timeTactic.setEndTime(0);
            binding.cleanAreaMap.setVisibility(View.GONE);
            viewModel.initModeDialog(this, timeTactic, binding);
            if (viewModel.hasDzMode()) {
                viewModel.updateCustomize(true, viewModel.isOpenDzMode());
            } else {
                viewModel.updateCustomize(false, false);
            }
            binding.cleanModeValue.setText(R.string.tip_choose);
        }
    }

    @Override
    public void onEndClick() {
        // The screen runs the start-click action only after a successful delete; on failure it
        // stays open.
        viewModel.deleteTimedClean(timeTactic, (success, bean) -> {
            if (success) {
                onStartClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.bgPeriodSet.getId()) {
            if (periodModeDialog != null && !periodModeDialog.isShowing()) {
                periodModeDialog.setSelect(timeTactic.getPeriod());
                periodModeDialog.show();
            }
        } else if (v.getId() == binding.bgTimedSet.getId()) {
            // The time can't be picked before the period, because the period decides how the start
            // time is encoded.
            if (timeTactic.getPeriod() == null) {
                showToast(R.string.repeat_mode_tip);
            } else if (timeTactic.getPeriod().length == 0) {
                if (pickerDialog1 != null && !pickerDialog1.isShowing()) {
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                    }
                    // The date range runs from now to 30 days ahead: 30*24*60*60*1000L =
                    // 2,592,000,000 ms. The L suffix is needed because that number exceeds the int
                    // maximum.
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    pickerDialog1.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    pickerDialog1.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 30 * 24 * 60 * 60 * 1000L);
                    // -1 means no time has been set yet, so the picker stays on today.
                    if (timeTactic.getStartTime() > 0) {
                        calendar.setTimeInMillis((long) timeTactic.getStartTime() * 1000);
                    }
                    pickerDialog1.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    pickerDialog1.show();
                }
            } else {
                if (pickerDialog2 != null && !pickerDialog2.isShowing()) {
                    // The first two elements of the decoded start time are passed to the picker as
                    // hour and minute.
                    int[] arr = TimeUtil.secToArray(timeTactic.getStartTime());
                    pickerDialog2.updateTime(arr[0], arr[1]);
                    pickerDialog2.show();
                }
            }
        } else if (v.getId() == binding.bgCleanModeSet.getId()) {
            viewModel.showModeDialog(timeTactic);
        } else if (v.getId() == binding.btnOk.getId()) {
            // Validation runs in this order: period chosen, start set, one-time start positive and
            // still in the future, no overlap with other schedules, mode chosen, area chosen. The
            // first failure shows a toast and stops the save.
            if (timeTactic.getPeriod() == null) {
                showToast(R.string.timed_clean_complete_tip);
            } else if (timeTactic.getStartTime() == -1) {
                showToast(R.string.timed_clean_complete_tip);
            } else if (timeTactic.getPeriod().length == 0 && timeTactic.getStartTime() <= 0) {
                showToast(R.string.timed_clean_complete_tip);
            } else if (timeTactic.getPeriod().length == 0 && System.currentTimeMillis() >= (long) timeTactic.getStartTime() * 1000) {
                showToast(R.string.timed_title_tip1);
            } else if (viewModel.checkTimeOverlap(timeTactic)) {
                showToast(R.string.timed_title_tip2);
            } else {
                // Custom and auto-area modes require dz mode support; otherwise a concrete clean
                // mode must be chosen, since -1 means none.
                if (timeTactic.getTimeWorkUseAutoAreaValue() == 1 || timeTactic.getCustomMode() == 1) {
                    if (!viewModel.hasDzMode()) {
                        showToast(R.string.timed_clean_mode_tip2);
                        return;
                    }
                } else if (timeTactic.getCleanMode(viewModel.isSelfDesign()) == -1) {
                    showToast(R.string.timed_clean_mode_tip1);
                    return;
                }
                // An enabled area switch with no selected area is rejected before any ids are
                // written into the model.
                if (binding.cleanAreaState.getSwitchValue() && (binding.cleanAreaMap.getSelectArea() == null
                        || binding.cleanAreaMap.getSelectArea().isEmpty())) {
                    showToast(R.string.timed_clean_area_tip2);
                    return;
                }
                // Area ids are written into the model before the request so the save carries them;
                // only a successful save runs the start-click action.
                setAreaSelectIds();
                viewModel.setTimedClean(timeTactic, (success, bean) -> {
                    if (success) {
                        onStartClick();
                    }
                });
            }
        }
    }

    /**
     * Copies the map selection into the model: integer room ids on self-design devices, segment
     * tag strings otherwise. The map id is copied only when it is non-zero. With the switch off,
     * the list is set to null. If any selected area lacks info, or on the tag path has a blank
     * tag, the model's previous ids are left as they were.
     */
    private void setAreaSelectIds() {
        if (viewModel.isSelfDesign()) {
            if (binding.cleanAreaMap.getMapId() != 0) {
                timeTactic.setMapId(binding.cleanAreaMap.getMapId());
            }
            if (binding.cleanAreaState.getSwitchValue()) {
                List<AreaBean> areaList = binding.cleanAreaMap.getSelectArea();
                if (areaList == null || areaList.isEmpty()) {
                    showToast(R.string.timed_clean_area_tip2);
                } else {
                    List<Integer> list = new ArrayList<>();
                    boolean isError = false;
                    for (AreaBean area : areaList) {
                        if (area.getAreaInfo() == null) {
                            isError = true;
                            break;
                        } else {
                            list.add(area.getAreaInfo().getId());
                        }
                    }
                    if (!isError) {
                        // The boxed list is copied into the int[] that setRoomIds takes.
                        int[] array = new int[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            array[i] = list.get(i);
                        }
                        timeTactic.setRoomIds(array);
                    }
                }
            } else {
                timeTactic.setRoomIds(null);
            }
        } else {
            if (binding.cleanAreaState.getSwitchValue()) {
                List<AreaBean> areaList = binding.cleanAreaMap.getSelectArea();
                if (areaList == null || areaList.isEmpty()) {
                    showToast(R.string.timed_clean_area_tip2);
                } else {
                    List<String> list = new ArrayList<>();
                    boolean isError = false;
                    for (AreaBean area : areaList) {
                        if (area.getAreaInfo() == null) {
                            isError = true;
                            break;
                        } else {
                            String tagId = area.getAreaInfo().getTag();
                            if (StringUtil.isEmpty(tagId)) {
                                isError = true;
                                break;
                            }
                            list.add(tagId);
                        }
                    }
                    if (!isError) {
                        // The zero-length array only supplies the element type; toArray returns a
                        // new array sized to the list.
                        timeTactic.setSegmentTagIds(list.toArray(new String[0]));
                    }
                }
            } else {
                timeTactic.setSegmentTagIds(null);
            }
        }
    }
}
