package com.talsanor.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.quadanex.common.IotApp;
import com.talsanor.smartlife.database.RMDBHelper;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalsanorApplicationTest {
    @Test
    public void manifestApplicationIsOneChainAndGatesPrivacyOnFirstStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TalsanorApplication);
        TalsanorApplication app = TalsanorApplication.getInstance();
        assertTrue(app instanceof AApplication);
        assertSame(app, IotApp.Companion.getInstance());
        assertNotNull(app.getAppViewModelProvider());
        assertNotNull(RMDBHelper.Instance().getHomeDao());

        // A fresh install is one privacy version behind, so LaunchActivity shows the dialog; agreeing stores 5.
        assertTrue(InfoUtil.getPrivacyVersion() < 5);
        InfoUtil.setPrivacyVersion(5);
        assertEquals(5, InfoUtil.getPrivacyVersion());
    }
}
