/*
 * Shows the robot settings layout under the same title, bound through data binding to an
 * RM60SetViewModel, with this activity as lifecycle owner.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotSetBinding;
import com.talsanor.smartlife.robot.ui.viewModel.RM60SetViewModel;

public class RobotTipActivity extends BaseTitleActivity {
    private DeviceRobotSetBinding binding;
    private RM60SetViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.robot_set_title);
        getTitleBar().setTitleBackground(R.color.white);

        // The view model class is fixed here rather than supplied by the device manager, and
        // binding runs without first calling checkProtocol.
        mViewModel = new ViewModelProvider(this).get(RM60SetViewModel.class);

        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
    }
}
