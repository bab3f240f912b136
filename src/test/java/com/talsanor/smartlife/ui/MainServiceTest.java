package com.talsanor.smartlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServers;

/** Job 12: the main screen's background service uploads the stored log files to the area's file storage and then deletes them. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    private ServiceController<MainService> service;

    @Test
    public void storedLogIsUploadedThenDeleted() throws Exception {
        MainActivityReLoginTest.codeLogin("ivy@example.org");
        File log = new File(FileUtil.PATH_LOG, "run-1.log");
        Files.write(log.toPath(), "clean started".getBytes(StandardCharsets.UTF_8));
        service = Robolectric.buildService(MainService.class).create();
        MainActivityDevicesTest.settle(() -> !log.exists());
        assertFalse(log.exists());
        URL stored = new URL(StandInServers.ownBackend().url() + "/fds/log-rm-android/" + UserInfo.getUid() + "/run-1.log");
        try (InputStream in = stored.openStream()) {
            assertEquals("clean started", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @After
    public void signOut() {
        if (service != null) service.destroy();
        InfoUtil.INSTANCE.setLoginState(0);
        InfoUtil.INSTANCE.setLoginToken(null);
        AreaUtils.setSelectArea(null);
    }
}
