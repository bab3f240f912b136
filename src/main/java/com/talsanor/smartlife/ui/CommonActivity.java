/*
 * Hosts one screen chosen by the UI_MODE string extra. A missing, empty or unknown mode shows a
 * toast and closes the activity. Most modes add their fragment only on first creation and rely on
 * the fragment manager to restore it. UI_USER looks up its tagged fragment and replaces the
 * container every time.
 */
package com.talsanor.smartlife.ui;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.ui.DeviceManagerFragment;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdateFragment;
import com.talsanor.smartlife.user.ui.UserIconFragment;
import com.talsanor.smartlife.user.ui.UserInfoFragment;

public class CommonActivity extends BaseActivity {
    /**
     * Intent extra key; its value must be one of the mode constants below.
     */
    public static final String UI_MODE = "ui_mode";

    public static final String UI_DEVICE_WIFI_SET = "ui_device_wifi_set";
    public static final String UI_FIRMWARE_UPDATE = "ui_firmware_update";

    // device
    public static final String UI_DEVICE_MANAGER = "ui_device_manager";
    public static final String UI_DEVICE_ROBOT = "ui_device_robot";

    // user
    public static final String UI_USER_ICON = "ui_user_icon";
    public static final String UI_USER = "ui_user";

    // setting
    public static final String UI_ABOUT = "ui_about";
    public static final String UI_PRIVACY = "ui_privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so no layout is inflated when the activity
        // closes.
        if (getIntent() == null || !getIntent().hasExtra(UI_MODE)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        setContentView(R.layout.common_activity);
        String mode = getIntent().getStringExtra(UI_MODE);
        if (StringUtil.isEmpty(mode)) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        switch (mode) {
            case UI_USER:
                // On recreation the "TAG_User" fragment is reused, and a new one is made if it
                // isn't found. The replace runs in both cases with the same tag, so later lookups
                // find it.
                UserInfoFragment fragment = null;
                if (savedInstanceState == null) {
                    fragment = UserInfoFragment.newInstance();
                } else {
                    fragment = (UserInfoFragment) getSupportFragmentManager().findFragmentByTag("TAG_User");
                }
                if (fragment == null) {
                    fragment = UserInfoFragment.newInstance();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment, "TAG_User")
                        .commit();
                break;

            case UI_ABOUT:
            case UI_PRIVACY:
                if (savedInstanceState == null) {
                    // Defaults to the about graph; the inner switch picks the privacy graph for
                    // UI_PRIVACY.
                    int nav = R.navigation.nav_about;
                    switch (mode) {
                        case UI_ABOUT:
                            nav = R.navigation.nav_about;
                            break;
                        case UI_PRIVACY:
                            nav = R.navigation.nav_privacy;
                            break;
                    }

                    // Set as the primary navigation fragment so its NavController handles back
                    // presses before the activity.
                    NavHostFragment navHostFragment = NavHostFragment.create(nav);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, navHostFragment)
                            .setPrimaryNavigationFragment(navHostFragment)
                            .commit();
                }
                break;


            // These modes set the layout but add no fragment and do not close, so the container
            // stays empty.
            case UI_DEVICE_WIFI_SET:
            case UI_DEVICE_ROBOT:

                break;

            case UI_FIRMWARE_UPDATE:
                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, FirmwareUpdateFragment.newInstance())
                            .commit();
                }
                break;

            case UI_DEVICE_MANAGER:
                // On recreation nothing is added here; the restored fragment is kept.
                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, DeviceManagerFragment.newInstance())
                            .commit();
                }
                break;

            case UI_USER_ICON:
                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, UserIconFragment.newInstance())
                            .commit();
                }
                break;
            // Any other mode value is rejected the same way as a missing one.
            default:
                showToast(R.string.missing_required_param);
                finishOutRight();
                break;
        }
    }
}
