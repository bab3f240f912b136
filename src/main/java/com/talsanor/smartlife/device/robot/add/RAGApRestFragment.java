/*
 * Shows the device reset step of the guide. If a device name came from a scan, it skips the reset
 * step and jumps straight to Wi-Fi selection.
 */
package com.talsanor.smartlife.device.robot.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.RobotAddGuideApResetBinding;

public class RAGApRestFragment extends BaseFragment {

    private RobotAddGuideApResetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RobotAddGuideViewModel viewModel = new ViewModelProvider(requireActivity()).get(RobotAddGuideViewModel.class);
        if (viewModel.scanDevName != null && !viewModel.scanDevName.isEmpty()) {
            // Returning null means no view is created, so onViewCreated never runs and the unset
            // binding is never touched.
            navigate(R.id.goto_choose_wifi);
            return null;
        }
        binding = RobotAddGuideApResetBinding.inflate(inflater);
        binding.btnNext.setOnClickListener((v -> {
            navigate(R.id.goto_choose_wifi);
        }));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only reached when the layout above was inflated and the binding set.
        binding.apResetAnim.playAnimation();
    }

}
