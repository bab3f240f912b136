/*
 * Short-lived activity that request() starts to show the system permission dialog. onCreate asks
 * for the permissions still denied under code 9797, and the result handler drops each granted one
 * from AndPermission's list, closes this activity and lets AndPermission.finish() report to the
 * listener.
 */
package com.talsanor.common.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.talsanor.common.utils.SystemUiUtils;

public class RequestPermissionActivity extends AppCompatActivity {
    private final static int REQUEST_CODE = 9797;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUiUtils.enableTranslucentStatus(getWindow());
        request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (REQUEST_CODE == requestCode){
            // grantResults runs parallel to permissions; a cancelled dialog delivers empty arrays,
            // so everything stays denied.
            for (int i = 0; i < permissions.length; i++){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    AndPermission.removeDeniedPermission(permissions[i]);
                }
            }
        }
        finish();
        AndPermission.finish();
    }

    private void request() {
        AndPermission.requestPermissions(this, REQUEST_CODE);
    }
}
