/*
 * Shows how long one robot consumable has been used and how much of its life remains, with buttons
 * to reset or buy it. The HC_TYPE intent extra picks the consumable. After the view model's
 * protocol check, initView switches on that value to set the title, icon and tip, and subscribes
 * to the one matching usage LiveData. Each update goes through updateUseTime, which turns seconds
 * into whole hours and into a remaining percentage of that consumable's total lifetime. initView
 * uses the binding inflated in onCreate.
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66ConsumablesDetailBinding;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public class RM66ConsumableDetailActivity extends BaseTitleActivity {
    /**
     * Intent extra key naming the consumable; initView expects one of resetmop, resetfilter,
     * resetsensor, resetmainbrush or resetsidebrush.
     */
    public static final String HC_TYPE = "hc.type";
    public static final String HC_TIME = "hc.time";
    private Device66ConsumablesDetailBinding binding;
    private RM66RobotMoreViewModel viewModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66ConsumablesDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        // A missing or empty extra shows a toast and closes the screen, so every later step can
        // rely on hc being non-empty.
        String hc = getIntent().getStringExtra(HC_TYPE);
        if (StringUtil.isEmpty(hc)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        binding.btnReset.setOnClickListener(v -> {
            resetHc(hc);
        });
        binding.btnBuy.setOnClickListener(v -> {
            buyHc(hc);
        });
        // total lifetimes are in seconds
        switch (hc) {
            // A value outside these five cases keeps the default title and icon and subscribes to
            // nothing, so both values keep their layout text, while the buttons are still wired.
            case "resetmop":
                getTitleBar().setTitleMain(R.string.hc_mop);
                binding.hcIcon.setImageResource(R.drawable.ic_66_hc_mop);
                binding.resetTip.setText(R.string.hc_use_tip_mop);
                viewModel.robot.mop_time.observe(this, time -> {
                    updateUseTime(time, RM66RobotMoreViewModel.TOTAL_TIME_MOP);
                });
                break;
            case "resetfilter":
                getTitleBar().setTitleMain(R.string.filter);
                binding.hcIcon.setImageResource(R.drawable.ic_66_hc_filter);
                binding.resetTip.setText(R.string.hc_use_tip_filter);
                viewModel.robot.filter_time.observe(this, time -> {
                    updateUseTime(time, RM66RobotMoreViewModel.TOTAL_TIME_FILTER);
                });
                break;
            case "resetsensor":
                getTitleBar().setTitleMain(R.string.sensors);
                binding.hcIcon.setImageResource(R.drawable.ic_66_hc_sensor);
                binding.resetTip.setText(R.string.hc_use_tip_sensor);
                // Only the sensor case relabels the reset button.
                binding.btnReset.setText(R.string.hc_btn_reset_sensor);
                viewModel.robot.sensor_time.observe(this, time -> {
                    updateUseTime(time, RM66RobotMoreViewModel.TOTAL_TIME_SENSOR);
                });
                break;
            case "resetmainbrush":
                getTitleBar().setTitleMain(R.string.main_brush);
                binding.hcIcon.setImageResource(R.drawable.ic_66_hc_main_brush);
                binding.resetTip.setText(R.string.hc_use_tip_main);
                viewModel.robot.main_brush_time.observe(this, time -> {
                    updateUseTime(time, RM66RobotMoreViewModel.TOTAL_TIME_MAIN_BRUSH);
                });
                break;
            case "resetsidebrush":
                getTitleBar().setTitleMain(R.string.side_brush);
                binding.hcIcon.setImageResource(R.drawable.ic_66_hc_side_brush);
                binding.resetTip.setText(R.string.hc_use_tip_side);
                viewModel.robot.side_brush_time.observe(this, time -> {
                    updateUseTime(time, RM66RobotMoreViewModel.TOTAL_TIME_SIDE_BRUSH);
                });
                break;
        }
    }

    /**
     * Example: time 90000 against a total of 360000 gives ceil(25.0) = 25, so 75 percent remains
     * and 25 hours are shown. Usage past the total is capped at 100 percent, leaving 0 remaining,
     * and integer division truncates the hours.
     */
    private void updateUseTime(int time, int all) {
        if (time >= 0) {
            int ceil = (int) Math.ceil(time * 100.0 / all);
            int re = 100 - Math.min(ceil, 100);
            binding.useTimeValue.setText(String.valueOf(time / 3600));
            binding.remainValue.setText(String.valueOf(re));
        } else {
            binding.useTimeValue.setText("--");
            binding.remainValue.setText("--");
        }
    }

    /**
     * Sends the consumable's key to the view model; the failure toast shows only if initView has
     * not yet obtained the view model.
     */
    private void resetHc(String hc) {
        if (viewModel != null) {
            viewModel.resetHc(hc);
        } else {
            showToast(R.string.reset_fail);
        }
    }

    private void buyHc(String hc) {
        showToast("\u8d2d\u4e70" + hc);
    }
}
