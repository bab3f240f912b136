/*
 * Shows the step that tells the user to join the robot's hotspot. It plays a connection animation,
 * and Next opens the system Wi-Fi settings. The device name label and the formatted tip are filled
 * from the shared guide view model.
 */
package com.talsanor.smartlife.device.robot.add;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.RobotAddGuideApTipBinding;

public class RAGAPTipFragment extends BaseFragment {

    public RobotAddGuideApTipBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RobotAddGuideApTipBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same view model that the activity seeded and that
        // the other guide steps read.
        RobotAddGuideViewModel mViewModel = new ViewModelProvider(requireActivity()).get(RobotAddGuideViewModel.class);
        binding.apConnectAnim.setAnimation(R.raw.connect_step5_v2);
        binding.apConnectAnim.playAnimation();
        binding.btnNext.setOnClickListener(v -> {
            startActivityInRight(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
        // A non-empty scanned device name wins. Otherwise the view model's tipDevName fills both
        // the name label and the formatted tip.
        if (mViewModel.scanDevName != null && !mViewModel.scanDevName.isEmpty()) {
            binding.nameTip.setText(mViewModel.scanDevName);
            binding.apConnectTip.setText(getString(R.string.connect_net_tip5, mViewModel.scanDevName));
        } else {
            binding.nameTip.setText(mViewModel.tipDevName);
            binding.apConnectTip.setText(getString(R.string.connect_net_tip5, mViewModel.tipDevName));
        }
    }
}
