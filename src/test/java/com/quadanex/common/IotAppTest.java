/*
 * Boots a Robolectric application derived from AApplication and checks what the module's start-up
 * leaves behind. IotApp.instance points at that application, MMKV values round-trip and are stored
 * under files/tuyammkv, and a toast can be shown. The default uncaught exception handler must
 * write a crash log.
 */
package com.quadanex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The RM62 module's application start: stores, crash log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class IotAppTest {
    public static class App extends AApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            // Called after super.onCreate, so the module's own start-up has already run.
            com.talsanor.smartlife.TestTalsanorApplication.bindPaho(this);
        }
    }

    @Test
    public void startsStoresAndLogsCrashes() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, IotApp.instance);
        MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE).encode("k", 7);
        assertEquals(7, MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE).decodeInt("k", 0));
        // The file's location shows that MMKV was set up with the tuyammkv directory under
        // filesDir.
        assertTrue(new File(app.getFilesDir(), "tuyammkv/app").exists());
        com.hjq.toast.ToastUtils.show("main process set up");

        // Calls the installed handler directly instead of throwing, so the test thread survives.
        // Exactly one log file is expected afterwards, which also requires the directory to be
        // empty beforehand.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] logs = new File(app.getDir("appLog", Context.MODE_PRIVATE), "crashLogFile").listFiles();
        assertEquals(1, logs.length);
    }
}
