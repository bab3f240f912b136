package com.talsanor.common.utils.permission;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndPermissionTest {

    /** Keeps the request code of the page it opens for a result. */
    public static class Screen extends Activity {
        int asked;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            asked = requestCode;
        }
    }

    /** A screen that opens the settings page after another screen asked gets the page and its result. */
    @Test
    public void settingsPageOpensForTheScreenThatAsks() {
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        AndPermission.with(first).permission(AndPermission.group.CAMERA).request(new onPermissionResultListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> deniedList) {
            }
        });
        AndPermission.settingRequest(second, 7);
        assertEquals(7, second.asked);
    }
}
