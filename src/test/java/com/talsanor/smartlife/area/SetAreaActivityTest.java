package com.talsanor.smartlife.area;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LaunchApp;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.StandInServers;

/** Job: the area list comes from the backend; choosing an area at first start stores it and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetAreaActivityTest {

    @Test
    public void areaFromTheBackendIsStoredAndLoginOpens() throws InterruptedException {
        StandInServers.startAll();
        LaunchApp.online();
        AreaUtils.setServiceUrl(StandInServers.ownBackend().url());
        AppStatusManager.INSTANCE.setAppStatus(1);
        SetAreaActivity screen = Robolectric.buildActivity(SetAreaActivity.class,
                new Intent().putExtra(SetAreaActivity.MODE_NAME, SetAreaActivity.MODE_LAUNCH)).setup().get();
        ListView list = screen.findViewById(R.id.area_select_list);
        for (int i = 0; i < 500 && (list.getAdapter().getCount() == 0 || !(list.getAdapter().getItem(list.getAdapter().getCount() - 1) instanceof AreaBean)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        int germany = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Germany".equals(((AreaBean) list.getAdapter().getItem(i)).areaName)) germany = i;
        }
        list.performItemClick(null, germany, germany);

        assertEquals("DE", AreaUtils.getSelectDA());
        assertEquals(StandInServers.ownBackend().url(), AreaUtils.urlHost());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void noArea() {
        AreaUtils.setSelectArea(null);
    }
}
