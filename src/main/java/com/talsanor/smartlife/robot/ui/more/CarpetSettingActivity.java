/*
 * Shows the carpet settings page bound to an RM60A more-settings view model. The page closes at
 * once if that model's protocol check fails.
 */
package com.talsanor.smartlife.robot.ui.more;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ActivityCarpetSettingBinding;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

public class CarpetSettingActivity extends BaseTitleActivity {

    private ActivityCarpetSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarpetSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.carpet_title);
        getTitleBar().setBackground(R.drawable.back_second);
        // The view model class is fixed here, unlike the other more-settings screens, which ask
        // AliDeviceManage for theirs.
        RM60AMoreViewModel viewModel = new ViewModelProvider(this).get(RM60AMoreViewModel.class);
        // Returning right after finishOutRight means nothing is bound or observed while the page
        // closes.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        // Setting the lifecycle owner lets the binding observe the view model's LiveData values.
        binding.setLifecycleOwner(this);
        // registerObserve receives both the activity and the binding.
        viewModel.registerObserve(this, binding);
    }
}
