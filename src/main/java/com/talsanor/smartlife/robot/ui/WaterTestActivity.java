/*
 * Water volume test screen: a seek bar shows ten times its progress as a percentage and sends that
 * value through RM60AMoreViewModel.setMotor when the user releases it. The screen closes at once
 * if the ViewModel's protocol check fails.
 */
package com.talsanor.smartlife.robot.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityWaterTestBinding;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

public class WaterTestActivity extends BaseTitleActivity {
    private ActivityWaterTestBinding binding;
    private RM60AMoreViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWaterTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        // The title is a fixed literal, not a string resource.
        getTitleBar().setTitleMain("水量测试");
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(RM60AMoreViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every progress change; for example, progress 7 displays
                // "70%".
                binding.waterValue.setText(progress * 10 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only on release, so dragging does not send each intermediate step;
                // progress 7 sends 70.
                viewModel.setMotor(seekBar.getProgress() * 10);
            }
        });
        observe();
    }

    private void observe() {

    }
}
