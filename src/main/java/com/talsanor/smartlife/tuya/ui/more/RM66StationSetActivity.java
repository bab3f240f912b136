/*
 * Station settings screen for wash-search count, air-dry duration, dust collection level and mop
 * water mode. initView reads the station firmware version once into isNewStation. That flag
 * decides whether air-dry time is set with a seek bar or a dialog, and how windDrayTime updates
 * are shown. Dialog choices and seek bar releases go to the view model, and LiveData observers
 * echo the robot's values back into the views and dialog selections. The setters and the seek bar
 * are usable only while isCharge is true.
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66DustBinding;
import com.talsanor.smartlife.tuya.dialog.RM66FindWashTimeDialog;
import com.talsanor.smartlife.tuya.dialog.RM66WindDrayTimeDialog;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public class RM66StationSetActivity extends BaseTitleActivity {
    private DeviceRobot66DustBinding binding;

    private RM66FindWashTimeDialog findWashTimeDialog;    //寻洗次数
    private RM66WindDrayTimeDialog windDryTimeDialog;   //风干时长
    /**
     * Set only by checkStationVersion; read both during setup and inside the windDrayTime
     * observer.
     */
    private boolean isNewStation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DeviceRobot66DustBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    // version "a.b[.c]" is weighted as a*100 + b*10 + c; 160 and above is a new station
    private void checkStationVersion(String version) {
        // Examples: 1.6 gives 100 + 60 = 160 and counts as new, while 1.5.9 gives 159 and does
        // not; null or a version without a dot counts as old. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        if (version == null || !version.contains(".")) isNewStation = false;
        else {
            String[] split = version.split("\\.");
            if (split.length < 2) isNewStation = false;
            else {
                int ss = 0;
                ss += Integer.parseInt(split[0]) * 100;
                ss += Integer.parseInt(split[1]) * 10;
                if (split.length > 2) {
                    ss += Integer.parseInt(split[2]);
                }
                LogUtil.e("station", ss + "");
                if (ss >= 160) isNewStation = true;
                else isNewStation = false;
            }
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setTitleMain(R.string.rm66_station_set);
        RM66RobotMoreViewModel mViewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        if (!mViewModel.checkProtocol()) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        // The version is read once here, so isNewStation is set before the seek bar branch and the
        // observers below; a later version change does not switch modes.
        checkStationVersion(mViewModel.robot.dustNowVersion.getValue());
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        findWashTimeDialog = new RM66FindWashTimeDialog(this);
        windDryTimeDialog = new RM66WindDrayTimeDialog(this);
        // Dialog selections are forwarded straight to the view model setters.
        findWashTimeDialog.setListener(mViewModel::setFindWashTime);
        windDryTimeDialog.setListener(mViewModel::setWindDrayTime);
        binding.itemFindWashTimeSet.setOnClickListener(v -> {
            // A null isCharge counts as not charging, so the dialog opens only after a true value
            // has arrived.
            if (mViewModel.robot.isCharge.getValue() == null || !mViewModel.robot.isCharge.getValue()) {
                showToast(R.string.clean_freq_settings_limit);
                return;
            }
            if (findWashTimeDialog != null && !findWashTimeDialog.isShowing()) {
                findWashTimeDialog.show();
            }
        });
        // Keeps the dialog's selection in step with the robot's current value.
        mViewModel.robot.findWashTime.observe(this, integer -> {
            if (findWashTimeDialog != null) findWashTimeDialog.setSelect(integer);
        });
        // The same charging rule gates the seek bar, which is disabled and not clickable while the
        // robot is off the charger.
        mViewModel.robot.isCharge.observe(this, aBoolean -> {
            binding.seekBar.setEnabled(aBoolean);
            binding.seekBar.setFocusable(aBoolean);
            binding.seekBar.setClickable(aBoolean);
        });
        if (isNewStation) {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is shown as two hours per step, e.g. progress 3 reads 6H; a
                    // setProgress call from the windDrayTime observer also passes through here and
                    // refreshes the text.
                    binding.windDrayValue.setText(progress * 2 + "H");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Sends the raw step count, not hours, and only once the drag ends, so
                    // positions passed during the drag are not sent.
                    mViewModel.setWindDrayTime(seekBar.getProgress());
                }
            });
        } else {
            binding.itemWindDraySet.setOnClickListener(v -> {
                if (mViewModel.robot.isCharge.getValue() == null || !mViewModel.robot.isCharge.getValue()) {
                    showToast(R.string.clean_freq_settings_limit);
                    return;
                }
                if (windDryTimeDialog != null && !windDryTimeDialog.isShowing()) {
                    windDryTimeDialog.show();
                }
            });
        }

        mViewModel.robot.windDrayTime.observe(this, integer -> {
            LogUtil.e("windDrayTime", integer + "");
            if (isNewStation) {
                binding.seekBar.setProgress(integer);
            } else {
                // Old stations use codes 1, 2 and 3 for 6, 9 and 12 hours; any other code shows
                // --H.
                switch (integer) {
                    case 1:
                        binding.windDrayValue.setText("6H");
                        break;
                    case 2:
                        binding.windDrayValue.setText("9H");
                        break;
                    case 3:
                        binding.windDrayValue.setText("12H");
                        break;
                    default:
                        binding.windDrayValue.setText("--H");
                        break;
                }
                if (windDryTimeDialog != null) windDryTimeDialog.setSelect(integer);
            }

        });

        mViewModel.robot.dust_collection_num.observe(this, integer -> {
            // All four states are cleared first, so exactly one ends up selected for codes 0 to 3
            // and none for any other code.
            binding.smallState.setSelect(false, true);
            binding.midState.setSelect(false, true);
            binding.hugeState.setSelect(false, true);
            binding.neverState.setSelect(false, true);
            switch (integer) {
                case 0:
                    binding.neverState.setSelect(true, true);
                    break;
                case 1:
                    binding.hugeState.setSelect(true, true);
                    break;
                case 2:
                    binding.midState.setSelect(true, true);
                    break;
                case 3:
                    binding.smallState.setSelect(true, true);
                    break;
            }
        });
        // true selects the dry state and false the standard state.
        mViewModel.robot.mop_water.observe(this, selected -> {
            binding.drayState.setSelect(false, true);
            binding.standardState.setSelect(false, true);
            if (selected) {
                binding.drayState.setSelect(true, true);
            } else {
                binding.standardState.setSelect(true, true);
            }
        });
    }
}
