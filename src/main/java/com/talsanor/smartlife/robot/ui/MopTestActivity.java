/*
 * Test screen whose two seek bars set the water open and close times through RM60AMoreViewModel.
 * While a bar is dragged its label shows the value live, and only releasing the bar sends the
 * value to the view model. onCreate inflates the layout, and initView then binds the view model
 * and adds the listeners, so binding must exist before initView runs.
 */
package com.talsanor.smartlife.robot.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.databinding.ActivityMopTestBinding;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

public class MopTestActivity extends BaseTitleActivity {
    private ActivityMopTestBinding binding;
    private RM60AMoreViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMopTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        // Scoped to this activity, so the same view model survives configuration changes and is
        // handed to the layout through data binding.
        viewModel = new ViewModelProvider(this).get(RM60AMoreViewModel.class);
        binding.setViewModel(viewModel);

        binding.openProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every change, including changes made from code, without
                // sending anything.
                binding.openValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends one value per drag, when the finger lifts, rather than one for every step.
                viewModel.setWaterOpenTime(seekBar.getProgress());
            }
        });
        binding.closeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.closeValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same pattern as the open bar: the close time is only sent when the drag ends.
                viewModel.setWaterCloseTime(seekBar.getProgress());
            }
        });
        viewModel.registerObserve(this, binding);
        observe();
    }

    private void observe() {
    }

}
