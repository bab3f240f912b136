package com.talsanor.smartlife.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The message list pulled to refresh with no robots: the spinner stops on the empty list. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    private final int status = AppStatusManager.INSTANCE.getAppStatus();

    @After
    public void putBack() {
        AppStatusManager.INSTANCE.setAppStatus(status);
    }

    @Test
    public void refreshWithoutDevicesEnds() throws Exception {
        // as after the app's start (screens opened otherwise restart the app)
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        assertTrue(DeviceManager.Instance().getAllDevice().isEmpty());
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().visible().get();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_device_list);
        // as a finger's pull does: the spinner shows and the listener hears of it
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
    }
}
