/*
 * Walks the first three add-device screens, each built with Rm62DevicePage.screen from the intent
 * the previous one started. The tip screen loads its product config, and the Wi-Fi screen shows
 * the current SSID and takes a password. The hot-spot screen is paused and resumed after each
 * network change so it checks the network again. onWifi swaps the SSID that WifiManager reports,
 * and only the robot's SSID leads to ConnectDeviceActivity.
 */
package com.quadanex.device.ui;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.bean.ScanDev;
import com.quadanex.common.utils.CacheUtil;
import com.quadanex.control.databinding.ActivityConfigTipBinding;
import com.quadanex.control.databinding.ActivityConnectDevHostPotBinding;
import com.quadanex.control.databinding.ActivityWifiConfigBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/** Adding an RM62, its first screens: the product from the cloud, the home Wi-Fi and password, then on to the connect screen only once the phone is on the robot's hot spot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ConnectDevHostPotActivityTest {
    /**
     * Replaces the connection info on the shadow WifiManager, so each later read of the current
     * network returns ssid.
     */
    private static void onWifi(String ssid) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /** The next app screen the activity started (system screens and requests skipped), else null. */
    private static Intent nextScreen(android.app.Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i;
    }

    @Test
    public void movesOnOnlyOnRobotHotSpot() throws Exception {
        Rm62DevicePage.open();
        CacheUtil.INSTANCE.setBaseUrl(null); // the screen asks the region host for the tenant's domains, as on a first add
        onWifi("Home");
        ConfigTipActivity tip = Rm62DevicePage.screen(Robolectric.buildActivity(ConfigTipActivity.class, new Intent()
                .putExtra("USER_ID", "user-1").putExtra("SERVER_TYPE", 0).putExtra("PRODUCT_ID", "1559102631358074880"))).get();
        waitFor(() -> tip.getMConfigDev() != null);
        ((ActivityConfigTipBinding) tip.getMDatabind()).getClick().toNext();
        WifiConfigActivity wifi = Rm62DevicePage.screen(Robolectric.buildActivity(WifiConfigActivity.class, shadowOf(tip).getNextStartedActivity())).get();
        ActivityWifiConfigBinding w = (ActivityWifiConfigBinding) wifi.getMDatabind();
        // The name comes from WifiManager, set to Home by onWifi above.
        assertEquals("Home", w.tvWifiName.getText().toString());
        w.etWifiPsd.setText("homepass1");
        w.getClick().toNext();
        ActivityController<ConnectDevHostPotActivity> c = Rm62DevicePage.screen(Robolectric.buildActivity(ConnectDevHostPotActivity.class, shadowOf(wifi).getNextStartedActivity()));
        ((ActivityConnectDevHostPotBinding) c.get().getMDatabind()).getClick().selectWifi(); // to the phone's Wi-Fi settings
        onWifi("Office");
        c.pause().resume();
        // Office is neither the home network nor the robot's, so no app screen may start.
        assertNull(nextScreen(c.get()));
        onWifi("talsanor-vacuum-v62_miap0002");
        c.pause().resume();
        Intent next = nextScreen(c.get());
        assertEquals(ConnectDeviceActivity.class.getName(), next.getComponent().getClassName());
        // config_info carries the home network's name and password through the hot-spot screen to
        // the connect screen.
        ScanDev dev = next.getParcelableExtra("config_info");
        assertEquals("Home", dev.getSsid());
        assertEquals("homepass1", dev.getPassword());
    }

    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }
}
