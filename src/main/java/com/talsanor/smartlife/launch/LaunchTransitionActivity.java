/*
 * Routes the user onward without showing a screen of its own. If no area is set, SetAreaActivity
 * opens with mode "update" for a logged-in user or "launch" otherwise. With an area set, a
 * logged-in user goes to MainActivity and anyone else to LoginActivity.
 */
package com.talsanor.smartlife.launch;

import android.content.Intent;
import android.os.Bundle;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.area.SetAreaActivity;
import com.talsanor.smartlife.login.LoginManger;
import com.talsanor.smartlife.login.ui.LoginActivity;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.utils.LanguageUtil;

public class LaunchTransitionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to set the IoT SDK language is ignored, so routing still happens.
        try {
            IoTSmart.setLanguage(LanguageUtil.usedLocal());
        } catch (Exception ignored) {
        }
        if (LoginManger.getInstance().isLogin()) {
            if (AreaUtils.isEmpty()) {
                Intent i = new Intent(this, SetAreaActivity.class);
                i.putExtra("mode", "update");
                startActivityInRight(i);
            } else {
                startActivityInRight(new Intent(this, MainActivity.class));
            }
        } else {
            if (AreaUtils.isEmpty()) {
                Intent i = new Intent(this, SetAreaActivity.class);
                i.putExtra("mode", "launch");
                startActivityInRight(i);
            } else {
                startActivityInRight(new Intent(this, LoginActivity.class));
            }
        }
        // Finishing here keeps this routing step out of the back stack in every branch.
        finish();
    }
}
