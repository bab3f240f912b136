/*
 * Shows the dust-station settings screen, and leaves at once if the view model reports the
 * protocol as unsupported.
 */
package com.talsanor.smartlife.robot.rm63;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63DustSetBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel;

public class RM63DustSetActivity extends BaseTitleActivity {

    private DeviceRm63DustSetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRm63DustSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        RM63DustSetViewModel viewModel = new ViewModelProvider(this).get(RM63DustSetViewModel.class);
        boolean support = viewModel.checkProtocol();
        if (!support) {
            finishOutRight();
            return;
        }

        getTitleBar().setTitleMain(R.string.station_dust_set);
        getTitleBar().setBackground(R.drawable.back_second);

        // Giving the binding the view model and this lifecycle owner lets the layout read the view
        // model and refresh as its observable data changes. registerObserve adds the view model's
        // own observers on the same binding.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        viewModel.registerObserve(this, binding);
    }
}
