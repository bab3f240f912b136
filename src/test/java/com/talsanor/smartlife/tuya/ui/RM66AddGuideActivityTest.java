package com.talsanor.smartlife.tuya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.databinding.Device66AddGuideBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;

/**
 * Job: add an RM66 in AP mode from the model list (type 2): home Wi-Fi and password, the phone joins the robot's
 * hot spot, the vendor cloud stand-in pairs the waiting robot, the guide names it and opens the robot screen; a failed
 * pairing shows the failure step and its retry; an RM63 is first switched to pairing over its hot spot (TCP), and one
 * whose hot spot does not answer fails the same way; without a pairing token the guide stays on the Wi-Fi step.
 */
@RunWith(RobolectricTestRunner.class)
public class RM66AddGuideActivityTest {
    @After
    public void close() throws Exception {
        System.clearProperty("standin.thing.ap");
        standin.thing.Rm63ApRobot.hotSpot(true);
        TuyaRobots.closeAll();
        com.talsanor.smartlife.tuya.TuYaSdkInitHelper.of().login("86", "owner", "pw", null); // the session tokenRefused ended
        TuyaRobots.idle(100);
    }

    /** The phone's Wi-Fi (what the system would report). */
    private static WifiInfo joinWifi(String ssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(2412);
        WifiInfo.class.getMethod("setSupplicantState", SupplicantState.class).invoke(info, SupplicantState.COMPLETED);
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        shadowOf(wm).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities.Builder caps = new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setTransportInfo(info);
        if (!ssid.startsWith("TALSANOR")) caps.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps.build());
        return info;
    }

    private static void waitFor(TuyaAddViewModel vm, int step) throws InterruptedException {
        TuyaRobots.waitFor(() -> vm.guideStep.getValue() != null && vm.guideStep.getValue() == step);
        assertEquals(step, (int) vm.guideStep.getValue());
    }

    private RM66AddGuideActivity a;
    private Device66AddGuideBinding b;

    /** From the model list (type 2): home Wi-Fi chosen and its password typed. */
    private TuyaAddViewModel withPassword(int productId) throws Exception {
        TuyaRobots.join("ullgaaokaa8djf05");
        joinWifi("HomeNet");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RM66AddGuideActivity.class)
                .putExtra("productId", productId).putExtra("type", 2);
        a = TuyaRobots.open(RM66AddGuideActivity.class, intent).visible().get();
        Field f = RM66AddGuideActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        b = (Device66AddGuideBinding) f.get(a);
        TuyaAddViewModel vm = new ViewModelProvider(a).get(TuyaAddViewModel.class);
        b.btnGuideNext.performClick();
        TuyaRobots.waitFor(() -> "HomeNet".equals(vm.ssid.getValue()));
        assertEquals("HomeNet", vm.ssid.getValue());
        b.wifiPsw.setText("short");
        TuyaRobots.idle(100);
        assertEquals(false, vm.canClickNext.getValue());
        b.wifiPsw.setText("password1");
        TuyaRobots.idle(100);
        return vm;
    }

    /** From the model list (type 2): home Wi-Fi and password, then the phone on the robot's hot spot. */
    private TuyaAddViewModel toHotSpot(int productId, String hotSpot) throws Exception {
        TuyaAddViewModel vm = withPassword(productId);
        b.btnGuideNext.performClick();
        waitFor(vm, 5);
        assertFalse(b.wifiConnectErrorTip.isShown()); // the failure tips belong to the failure step only

        joinWifi(hotSpot);
        TuyaRobots.idle(1200);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(ShadowNetwork.newInstance(7), cm.getNetworkCapabilities(cm.getActiveNetwork()));
        }
        return vm;
    }

    @Test
    public void addsInApMode() throws Exception {
        TuyaAddViewModel vm = toHotSpot(69846, "TALSANOR-ROBOT_EVA_12AB");
        waitFor(vm, 4);
        assertFalse(b.guideTip2.isShown()); // the hot-spot tip belongs to steps 1 and 5
        b.newDeviceName.setText("Kitchen");
        b.btnGuideNext.performClick();
        TuyaRobots.idle(500);
        assertEquals("Kitchen", TuyaDeviceManage.of().getDevice(vm.iotId).getDeviceName());
        assertEquals(RM66GuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The name field left empty: the robot gets the model's name, here and in the cloud. */
    @Test
    public void emptyNameTakesModelName() throws Exception {
        TuyaAddViewModel vm = toHotSpot(69846, "TALSANOR-ROBOT_EVA_12AB");
        waitFor(vm, 4);
        b.newDeviceName.setText("");
        b.btnGuideNext.performClick();
        TuyaRobots.idle(500);
        assertEquals(a.getString(com.talsanor.smartlife.R.string.rm66), TuyaDeviceManage.of().getDevice(vm.iotId).getDeviceName());
    }

    /** The robot on the hot spot is none the cloud pairs: the failure step, whose button starts the guide again. */
    @Test
    public void pairingFailsThenRetry() throws Exception {
        System.setProperty("standin.thing.ap", "nosuchproduct");
        TuyaAddViewModel vm = toHotSpot(69846, "TALSANOR-ROBOT_EVA_12AB");
        waitFor(vm, 6);
        assertTrue(b.wifiConnectErrorTip.isShown());
        b.btnGuideNext.performClick();
        waitFor(vm, 1);
    }

    /** An RM63 is first told over its hot spot (TCP) to switch to pairing; then the cloud pairs it. */
    @Test
    public void addsRm63AfterSwitch() throws Exception {
        TuyaAddViewModel vm = toHotSpot(80225, "talsanor-vacuum-v63_miap_12AB");
        waitFor(vm, 4);
        assertEquals("ullgaaokaa8djf05", TuyaDeviceManage.of().getDevice(vm.iotId).getDeviceModel());
    }

    /** The RM63's hot spot does not answer: the failure step. */
    @Test
    public void rm63HotSpotSilent() throws Exception {
        standin.thing.Rm63ApRobot.hotSpot(false);
        TuyaAddViewModel vm = toHotSpot(80225, "talsanor-vacuum-v63_miap_12AB");
        waitFor(vm, 6);
        assertEquals(null, vm.iotId);
    }

    /** The cloud gives no pairing token (its session ended): a toast, and the guide stays on the Wi-Fi step. */
    @Test
    public void tokenRefused() throws Exception {
        TuyaAddViewModel vm = withPassword(69846);
        standin.thing.ThingCloud.get().closeSession();
        b.btnGuideNext.performClick();
        TuyaRobots.idle(500);
        assertEquals("获取token失败，请检查网络是否可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(2, (int) vm.guideStep.getValue());
    }
}
