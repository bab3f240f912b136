/*
 * Checks sharing the RM60 by code. The share screen opens for the selected robot, and the test
 * waits until its view model holds a finished code. The code is copied to the clipboard through a
 * confirm dialog. A second account then logs in and binds the robot with that code through the API
 * manager. The cloud is then polled until it reports the robot bound. The After method logs the
 * first account back in.
 */
package com.talsanor.smartlife.robot.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotShareBinding;
import com.talsanor.smartlife.robot.AliRobots;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliCloud;
import standin.AliRobot;

/** Job "share a robot": the RM60's share code is made and copied; another account that enters it has the robot shared. */
@RunWith(RobolectricTestRunner.class)
public class AliRobotShareActivityTest {

    @After
    public void backToOwner() {
        // Runs after the test even when it fails, so the second account's login never carries over
        // into later tests.
        LoginBusiness.authCodeLogin("ac-7-1a", null);
    }

    @Test
    public void sharesByCode() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobotShareActivity a = Robolectric.buildActivity(AliRobotShareActivity.class).setup().visible().get();
        DeviceRobotShareBinding b = AliRobots.binding(a, DeviceRobotShareBinding.class);
        // Copy is pressed only once all three hold: the code has the RM_ prefix, the success flag
        // is true and the loading flag is false.
        settle(() -> String.valueOf(b.getViewModel().qrCode.getValue()).startsWith("RM_") && Boolean.TRUE.equals(b.getViewModel().isQrCodeSuccess.getValue())
                && Boolean.FALSE.equals(b.getViewModel().isGetQrCode.getValue())); // the code is in: copying takes it
        b.btnCopyCode.performClick();
        // The copy button opens a dialog; the test then expects its right button to put the code
        // on the clipboard and show the toast read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        String code = String.valueOf(a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertTrue(code.startsWith("RM_"));
        assertEquals("Code copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Another account enters the code, as the main screen does with a pasted share code.
        LoginBusiness.authCodeLogin("ac-8-2b", null);
        // The code is passed without its prefix, so "RM_x" becomes "x". Both callbacks do nothing,
        // because the result is read from the cloud's bindings instead.
        AliApiManage.of().scanBindByShareQrCode(code.replace("RM_", ""), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
            }
        });
        // The bind finishes asynchronously, so the test polls until the robot's iotId shows as
        // bound.
        settle(() -> AliCloud.get().isBound(robot.iotId));
        assertTrue(AliCloud.get().isBound(robot.iotId));
    }
}
