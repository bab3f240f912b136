package com.talsanor.smartlife.tuya.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talsanor.common.net.BaseNetWorkHelper;
import com.talsanor.common.net.NetResult;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.databinding.DeviceRobotShareBinding;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.OwnBackend;
import standin.StandInServers;

/** Job: share an RM66 — the share key comes from the own backend; without a session the screen offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class TuYaRobotShareActivityTest {
    @After
    public void forget() {
        if (c != null) c.pause().stop().destroy();
        AreaUtils.setSelectArea(null);
        InfoUtil.setLoginToken(null);
    }

    @Test
    public void shareKeyFromBackend() throws Exception {
        String devId = TuyaRobots.join("9he7zedc8vpcuuuz").get(0);
        StandInServers.startAll();
        OwnBackend backend = StandInServers.ownBackend();
        AreaBean area = new AreaBean();
        area.appHost = backend.url();
        AreaUtils.setSelectArea(area);
        DeviceRobotShareBinding b = open();
        assertEquals(View.VISIBLE, b.btnReRequestCode.getVisibility());
        assertEquals(b.getRoot().getContext().getString(R.string.qrCode_builder_fail), b.btnReRequestCode.getText().toString());

        post(backend.url() + "/app/login/VerificationCode", null, "{\"type\":2,\"email\":\"share@example.org\"}");
        String login = post(backend.url() + "/app/login/phone_email", null,
                "{\"type\":2,\"email\":\"share@example.org\",\"verificationCode\":\"" + backend.codeSentTo("share@example.org") + "\"}").body;
        InfoUtil.setLoginToken(login.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1"));
        b.btnReRequestCode.performClick();
        TuyaRobots.waitFor(() -> String.valueOf(InfoUtil.getShareQrCode(devId)).startsWith("RM_TUYA_SHARE_"));
        TuyaRobots.idle(100);
        assertTrue(String.valueOf(InfoUtil.getShareQrCode(devId)).startsWith("RM_TUYA_SHARE_"));
        assertEquals(View.GONE, b.btnReRequestCode.getVisibility());
        InfoUtil.setShareQrCode(devId, "");
        InfoUtil.setShareQrCodeTime(devId, 0);
    }

    private ActivityController<TuYaRobotShareActivity> c;

    private DeviceRobotShareBinding open() throws Exception {
        c = Robolectric.buildActivity(TuYaRobotShareActivity.class).setup().visible();
        DeviceRobotShareBinding b = TuyaRobots.binding(c.get(), DeviceRobotShareBinding.class);
        String fail = c.get().getString(R.string.qrCode_builder_fail);
        TuyaRobots.waitFor(() -> fail.contentEquals(b.btnReRequestCode.getText()));
        return b;
    }

    private static NetResult post(String url, String token, String json) throws InterruptedException {
        NetResult[] out = new NetResult[1];
        BaseNetWorkHelper.postParam(url, token, json, (s, x, r) -> out[0] = r);
        TuyaRobots.waitFor(() -> out[0] != null);
        return out[0];
    }
}
