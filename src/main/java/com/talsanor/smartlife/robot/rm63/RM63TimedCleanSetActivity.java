/*
 * Creates or edits one timed cleaning schedule, held in timeTactic. initView either converts the
 * string passed under TIMED into the schedule or starts a new enabled one. It then wires the
 * period, start-time and clean-mode dialogs, and each of them writes into timeTactic and refreshes
 * the matching text field. After the map view reports it has loaded, refreshMap re-selects the
 * stored rooms on the main-thread Handler. On confirm, onClick validates the texts and checks for
 * overlap, copies the area selection into timeTactic, sends it through the view model and calls
 * onStartClick on success.
 */
package com.talsanor.smartlife.robot.rm63;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetRm63Binding;
import com.talsanor.smartlife.device.robot.timetactics.PeriodModeDialog;
import com.talsanor.smartlife.device.robot.timetactics.PeriodWeekDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;
import com.talsanor.smartlife.robot.rm63.dialog.RM63CleanModelDialog;
import com.talsanor.smartlife.robot.rm63.vm.RM63TimeCleanViewModel;

import java.util.ArrayList;
import java.util.List;

public class RM63TimedCleanSetActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Intent extra key. When it is present, the screen edits the schedule built from its string
     * and shows a delete icon in the title bar.
     */
    public final static String TIMED = "timed";
    private DeviceRobotTimedCleanSetRm63Binding binding;
    private RM63TimeCleanViewModel viewModel;
    //时间选择框
    private TimePickerDialog pickerDialog2;
    //清扫模式
    private RM63CleanModelDialog cleanModelDialog;
    //重复模式
    private PeriodModeDialog periodModeDialog;
    //重复模式（每周）
    private PeriodWeekDialog periodWeekDialog;
    //当前定时的内容
    private TimedCleanModel timeTactic;
    //用于定时内容地图刷新
    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotTimedCleanSetRm63Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is cleared only when the screen is finishing. Nulling it makes refreshMap's
        // repost check fail, which ends its polling. A plain pause keeps any pending post.
        if (isFinishing() && mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Waits until the map has areas, then marks as selected every area whose value is in
     * timeTactic.roomIds. It passes those values to setSelectArea.
     */
    private final Runnable refreshMap = new Runnable() {
        @Override
        public void run() {
            if (binding == null || timeTactic == null) {
                return;
            }
            int[] roomIds = timeTactic.roomIds;
            // While the map has no areas, the runnable reposts itself every 100 ms. The loop ends
            // once areas exist or mHandler has been nulled in onPause.
            if (binding.cleanAreaMap.getArea() == null || binding.cleanAreaMap.getArea().isEmpty()) {
                if (mHandler != null) {
                    mHandler.postDelayed(this, 100);
                }
            } else {
                List<Integer> list = new ArrayList<>();
                for (AreaBean bean : binding.cleanAreaMap.getArea()) {
                    // Areas without area info are skipped even if their value matches.
                    if (bean.getAreaInfo() == null) continue;
                    // Example: roomIds {5, 2} and areas valued 1, 2, 5 give list [2, 5], in the
                    // map's area order rather than roomIds order.
                    for (int roomId : roomIds) {
                        if (bean.getValue() == roomId) {
                            list.add(bean.getValue());
                            break;
                        }
                    }
                }
                binding.cleanAreaMap.setSelectArea(list);
            }
        }
    };

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(RM63TimeCleanViewModel.class);
        // Leaving here happens before timeTactic or any listener is set. All later handlers rely
        // on timeTactic being non-null.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        getTitleBar().setTitleMain(R.string.timed_clean_title);
        getTitleBar().setBackground(R.drawable.back_second);
        // Bound to the main looper, so refreshMap touches the map view on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        binding.bgPeriodSet.setOnClickListener(this);
        binding.bgTimedSet.setOnClickListener(this);
        binding.bgCleanModeSet.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // The switch only shows or hides the map. The selected areas are read from the map when OK
        // is pressed.
        binding.cleanAreaState.setOnSwitchChangeListener((button, isChecked) -> {
            binding.cleanAreaMap.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        periodModeDialog = new PeriodModeDialog(this);
        periodModeDialog.setListener((mode, period) -> {
            // mode 5: custom weekly selection
            if (mode == 5) {
                if (periodWeekDialog != null && !periodWeekDialog.isShowing()) {
                    periodWeekDialog.setSelect(timeTactic.getPeriod());
                    periodWeekDialog.show();
                }
            } else {
                timeTactic.setPeriod(period);
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            }
        });
        periodWeekDialog = new PeriodWeekDialog(this);
        periodWeekDialog.setListener(period -> {
            if (period != null) {
                timeTactic.setPeriod(period);
                binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            }
        });
        // 24-hour picker. Its initial 0:00 is replaced by updateTime with the schedule's values
        // before each show.
        pickerDialog2 = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            timeTactic.hour = hourOfDay;
            timeTactic.minute = minute;
            binding.timedValue.setText(timeTactic.getStartTime());
        }, 0, 0, true);

        binding.cleanAreaMap.setActionType(8);
        if (getIntent().hasExtra(TIMED)) {
            getTitleBar().setEndImg(R.drawable.close_black);
            String timed = getIntent().getStringExtra(TIMED);
            LogUtil.e("定时清扫", timed);
            timeTactic = BeanUtil.toBean(timed, TimedCleanModel.class);
            // A stored schedule missing its hour or minute (-1) is not edited. The screen calls
            // onStartClick and shows a toast, skipping field setup, the map listener and map
            // loading.
            if (timeTactic.hour == -1 || timeTactic.minute == -1) {
                onStartClick();
                showToast(R.string.tip_data_missing);
                return;
            }
            //重复模式
            binding.periodValue.setText(timeTactic.getPeriodMode(getResources()));
            //开始时间
            binding.timedValue.setText(timeTactic.getStartTime());
            //模式设置
            binding.cleanModeValue.setText(timeTactic.getCleanMode(getResources()));
            //是否指定区域
            if (timeTactic.roomNum <= 0) {
                // A roomNum of zero or less means no area restriction, so the switch is off and
                // the map hidden.
                binding.cleanAreaState.setSwitch(false);
                binding.cleanAreaMap.setVisibility(View.GONE);
            } else {
                binding.cleanAreaState.setSwitch(true);
                binding.cleanAreaMap.setVisibility(View.VISIBLE);
            }
        } else {
            timeTactic = new TimedCleanModel();
            // A new schedule is marked effective. Period, time and mode stay unset until the user
            // picks them, which the OK checks enforce.
            timeTactic.Effectiveness = true;
            binding.cleanAreaMap.setVisibility(View.GONE);
        }
        binding.cleanAreaMap.setonMapLoadListener(() -> {
            // Restoring the selection is scheduled only when there are stored room ids. refreshMap
            // then polls until the areas appear.
            if (mHandler != null && timeTactic.roomIds != null && timeTactic.roomIds.length > 0) {
                mHandler.postDelayed(refreshMap, 300);
            }
        });
        // Loads the map for the schedule's MapID. For a new model this is whatever TimedCleanModel
        // defaults it to.
        viewModel.loadMap(this, binding, timeTactic.MapID);
    }

    @Override
    public void onEndClick() {
        // Only the right button is wired, and it asks the view model to delete this schedule. On
        // success the screen calls onStartClick.
        new TalsanorDialog(this)
                .setGravity(Gravity.CENTER)
                .setTitleText(R.string.delete_title)
                .setRightListener((dialog, which) -> viewModel.deleteTimedClean(timeTactic, (status, data) -> {
                    //状态值为成功
                    if (status) {
                        onStartClick();
                    }
                }))
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.binding.bgPeriodSet.getId()) {
            if (periodModeDialog != null && !periodModeDialog.isShowing()) {
                periodModeDialog.setSelect(timeTactic.getPeriod());
                periodModeDialog.show();
            }
        } else if (view.getId() == this.binding.bgTimedSet.getId()) {
            // A start time cannot be picked until a period has been chosen.
            if (timeTactic.getPeriod() == null) {
                showToast(R.string.repeat_mode_tip);
                return;
            }
            if (pickerDialog2 != null && !pickerDialog2.isShowing()) {
                pickerDialog2.updateTime(timeTactic.hour, timeTactic.minute);
                pickerDialog2.show();
            }
        } else if (view.getId() == this.binding.bgCleanModeSet.getId()) {
            // The dialog is built once, with the deep-clean tip and the YPath and DzMode options
            // hidden. Later clicks reuse it.
            if (cleanModelDialog == null) {
                cleanModelDialog = new RM63CleanModelDialog(this);
                cleanModelDialog.showDeepCleanTip(false);
                cleanModelDialog.showYPath(false);
                cleanModelDialog.showDzMode(false);
                cleanModelDialog.setListener((fanLevel, waterLevel, isDeep, yPath, dzMode) -> {
                    timeTactic.fanLevel = fanLevel;
                    timeTactic.waterLevel = waterLevel;
                    // A deep clean is stored as two sweeps, otherwise one. The dialog reads it
                    // back through sweepCount == 2 below.
                    timeTactic.sweepCount = isDeep ? 2 : 1;
                    // cleanMode is derived from the levels: fan 0 gives 2 (fan 0, water 3 → 2).
                    // Otherwise water 0 gives 1 (fan 2, water 0 → 1). Otherwise it is 0 (fan 2,
                    // water 1 → 0).
                    if (fanLevel == 0) {
                        timeTactic.cleanMode = 2;
                    } else if (waterLevel == 0) {
                        timeTactic.cleanMode = 1;
                    } else {
                        timeTactic.cleanMode = 0;
                    }
                    binding.cleanModeValue.setText(timeTactic.getCleanMode(getResources()));
                });
            }
            // The current levels and depth are pushed before every show, so the dialog reflects
            // the latest edits.
            cleanModelDialog.updateCleanMode(timeTactic.fanLevel, timeTactic.waterLevel);
            cleanModelDialog.setCleanDepth(timeTactic.sweepCount == 2);
            cleanModelDialog.show();
        } else if (view.getId() == this.binding.btnOk.getId()) {
            // Validation reads the displayed texts, not the model fields. A field counts as set
            // once its text view has been filled, either from the loaded schedule or by a dialog.
            if (TextUtils.isEmpty(binding.periodValue.getText())) {
                showToast(R.string.repeat_mode_tip);
                return;
            }
            if (TextUtils.isEmpty(binding.timedValue.getText())) {
                showToast(R.string.timed_clean_complete_tip);
                return;
            }
            if (TextUtils.isEmpty(binding.cleanModeValue.getText())) {
                showToast(R.string.timed_clean_mode_tip1);
                return;
            }
            // The overlap check runs before area data is copied, so a rejected schedule leaves its
            // area fields unchanged.
            if (viewModel.checkTimeOverlap(timeTactic)) {
                showToast(R.string.timed_title_tip2);
                return;
            }
            // With areas on, the map id and the selected area values are copied in. Example: three
            // selected areas valued 1, 4, 7 give roomNum 3 and roomIds {1, 4, 7}.
            if (binding.cleanAreaState.getSwitchValue()) {
                List<AreaBean> list = binding.cleanAreaMap.getSelectArea();
                if (list == null || list.isEmpty()) {
                    showToast(R.string.timed_clean_area_tip2);
                    return;
                }
                timeTactic.MapID = binding.cleanAreaMap.getMapId();
                timeTactic.roomNum = list.size();
                timeTactic.roomIds = new int[timeTactic.roomNum];
                for (int i = 0; i < timeTactic.roomNum; i++) {
                    timeTactic.roomIds[i] = list.get(i).getValue();
                }
            } else {
                // With areas off, map id, count and ids are cleared, so any previously stored
                // selection is dropped.
                timeTactic.MapID = 0;
                timeTactic.roomNum = 0;
                timeTactic.roomIds = null;
            }
            // Only success closes the screen through onStartClick. A failure leaves the user on
            // the form.
            viewModel.setTimedClean(timeTactic, (status, data) -> {
                //状态值为成功
                if (status) {
                    onStartClick();
                }
            });
        }
    }

}
