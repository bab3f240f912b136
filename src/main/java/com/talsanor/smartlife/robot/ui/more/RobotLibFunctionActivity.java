/*
 * Shows the lib function page bound to RM60AMoreViewModel. The screen closes at once if the
 * model's protocol check fails. Otherwise the model is bound with this activity as lifecycle owner
 * and registers its own observers on the binding.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotLibFuncBinding;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

public class RobotLibFunctionActivity extends BaseTitleActivity {

    private DeviceRobotLibFuncBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotLibFuncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.lib_function);
        getTitleBar().setBackground(R.drawable.back_second);
        RM60AMoreViewModel viewModel = new ViewModelProvider(this).get(RM60AMoreViewModel.class);
        // Returning before binding means nothing is observed when the current device's protocol
        // does not match.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        viewModel.registerObserve(this, binding);
    }
}
