/*
 * Base screen for the Wi-Fi pairing guides: it opens the system Wi-Fi settings only while location
 * permission is held, and it supplies text-field filters. tryOpenWiFiSettings either opens the
 * settings or shows an explanation dialog; agreeing requests the permission. A permanent denial
 * sends the user to the app settings page, and onActivityResult retries on return.
 */
package com.talsanor.smartlife.device.robot.add;

import android.content.Intent;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.Gravity;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class WiFiDevAddGuideActivity extends BaseTitleActivity {
    /**
     * Request code for the round trip to the app settings page, matched in onActivityResult.
     */
    private final int REQUEST_LOCATION = 24357;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from that page, Wi-Fi settings open only if location was granted there.
        if (requestCode == REQUEST_LOCATION) {
            if (AndPermission.hasPermissions(this, AndPermission.LocationPermission())) {
                openWiFiSettings();
            }
        }
    }

    private void openPermissionsPage(List<String> permissions) {
        // Only a permanent denial leads to the settings page; an ordinary denial does nothing
        // further.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            AndPermission.settingRequest(this, REQUEST_LOCATION);
        }
    }

    private void requestPermissionLOCATION() {
        AndPermission.with(this)
                .permission(AndPermission.LocationPermission())
                .request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        openWiFiSettings();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        //有权限被拒绝
                        openPermissionsPage(permissions);
                    }
                });
    }

    protected void openWiFiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    protected void tryOpenWiFiSettings() {
        if (!AndPermission.hasPermissions(this, AndPermission.LocationPermission())) {
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setTitleText(R.string.permission_location)
                    .setMessage(R.string.permission_location_tip)
                    .setMessageGravity(Gravity.START)
                    .setRight(R.string.btn_agree)
                    .setRightListener((dialog, which) -> requestPermissionLOCATION())
                    .show();
        } else {
            openWiFiSettings();
        }
    }

    protected static List<InputFilter> getInputFilters() {
        final List<InputFilter> inputFilters = new ArrayList<>();
        // An InputFilter returning "" drops the inserted text, and null keeps it. This filter
        // drops any insertion that contains a character in U+1F000–U+1F3FF or U+2600–U+27FF.
        inputFilters.add((source, start, end, dest, dstart, dend) -> {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\u2600-\u27ff]"
                    , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            if (emoji.matcher(source).find()) {
                return "";
            }
            return null;
        });
        // A lone space passes. Other text is kept if it holds at least one CJK ideograph, ASCII
        // letter, digit, @, (, ) or -, since find needs only one match: "a#" is kept, "#" is
        // dropped.
        inputFilters.add((source, start, end, dest, dstart, dend) -> {
            if (" ".contentEquals(source)) {
                return null;
            }
            Pattern speChat = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9@()-]+"
                    , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            if (speChat.matcher(source).find()) {
                return null;
            }
            return "";
        });
        inputFilters.add((source, start, end, dest, dstart, dend) -> {
            // Drops a space typed at position 0, such as the first key pressed in an empty field.
            if (dstart == 0 && " ".contentEquals(source)) {
                return "";
            }
            return null;
        });
        return inputFilters;
    }
}
