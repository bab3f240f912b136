/*
 * Hosts the robot add guide. It requires a productKey extra, then seeds the activity-scoped guide
 * view model with that key and the optional scanName. It then shows the guide layout, whose
 * fragments share that view model. Back presses are routed to onStartClick.
 */
package com.talsanor.smartlife.device.robot.add;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;

import java.util.List;

public class RobotAddGuideActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productKey = getIntent().getStringExtra("productKey");
        String scanName = getIntent().getStringExtra("scanName");
        // Without a product key the guide cannot start, so the activity finishes and shows a toast
        // before any layout is set.
        if (StringUtil.isEmpty(productKey)) {
            finish();
            showToast(R.string.missing_required_param);
            return;
        }
        setContentView(R.layout.robot_add_guide_activity);
        getTitleBar().setTitleMain(R.string.connect_net_title);
        // The fragments obtain this same instance through requireActivity(), so the values set
        // here are what they read.
        RobotAddGuideViewModel mViewModel = new ViewModelProvider(this).get(RobotAddGuideViewModel.class);
        mViewModel.setReadDevice(productKey, scanName);
        // The callback is enabled from the start, so every back press goes to onStartClick instead
        // of the default handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        });
    }

    private void requestBluetoothConnectPermission() {
        // The connect permission is only requested on API level S and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AndPermission.with(this)
                    .permission(AndPermission.group.BT_CONNECT)
                    .request(new onPermissionResultListener() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // When the user has chosen never to be asked again, the settings
                            // request is opened with the given request code instead.
                            if (AndPermission.hasAlwaysDeniedPermission(RobotAddGuideActivity.this, permissions)) {
                                AndPermission.settingRequest(RobotAddGuideActivity.this, 0x6119);
                            }
                        }
                    });
        }
    }

}
