/*
 * Exercises IotBase's device list and rename calls over HTTP against Rm62Cloud on a local port,
 * with the MQTT entries of TargetUrls left null and empty. One queue takes the list listener's
 * "code data" strings and the rename listener's results in call order, each step polling with a 20
 * s cap. The second getDeviceList after the rename checks that the cloud stored the new name, not
 * only that it acknowledged it.
 */
package com.quadanex.common.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.bean.TargetUrls;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.Rm62Cloud;
import standin.StandInServers;

/** The RM62 card's source: the device list, with a stale token that the module renews, then a rename. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class IotBaseDeviceListTest {
    @Test
    public void listsRenewsTokenAndRenames() throws Exception {
        StandInServers.startAll();
        String api = "127.0.0.1:" + Rm62Cloud.get().port();
        CacheUtil.INSTANCE.setBaseUrl(new TargetUrls(null, "", api, "", "", api, api, api, api, api, api, api, api, api));
        UserInfo user = new UserInfo();
        user.setAuth("expired-token");
        CacheUtil.INSTANCE.setUser(user);

        BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
        IotBase.INSTANCE.getDevicePropListener((code, data) -> results.add(code + " " + data));
        IotBase.INSTANCE.getDeviceList("user-1", 0);
        String list = results.poll(20, TimeUnit.SECONDS);
        // Passing list as the message prints the whole reply on failure; if the poll timed out,
        // list is null and startsWith throws NullPointerException instead.
        assertTrue(list, list.startsWith("200 ") && list.contains("\"sn\":\"QX330L0001\"") && list.contains("\"deviceName\":\"RM62\""));

        IotBase.INSTANCE.modifyDeviceNameListener((code, data) -> results.add("rename " + code));
        IotBase.INSTANCE.modifyDeiviceName("user-1", "QX330L0001", "Kitchen", 0);
        // Only the rename listener answers this call, so a list reply arriving here would fail the
        // equality.
        assertEquals("rename 200", results.poll(20, TimeUnit.SECONDS));
        IotBase.INSTANCE.getDeviceList("user-1", 0);
        // The reply goes to the prop listener set earlier, which is still registered, so this poll
        // takes the fresh list.
        assertTrue(results.poll(20, TimeUnit.SECONDS).contains("\"deviceName\":\"Kitchen\""));
    }
}
