package com.talsanor.smartlife.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.VacuumDeviceManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.utils.VCInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.handheld.HandheldVacuum;
import standin.handheld.Rm38Vacuum;

/** A connected handheld's screen shows what the device reports (totals, its settings rows). */
@RunWith(RobolectricTestRunner.class)
public class VacuumActivityTest {
    private static final String V58 = "C8:47:8C:13:0F:04";
    private static final String RS60 = "C8:47:8C:08:62:03"; // RM38-2, product 2146
    private static final String V38 = "C8:47:8C:04:54:02"; // RM38, product 1108
    private static final String RM18 = "C8:47:8C:02:48:01";

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private DeviceRM58 device;
    private BtDeviceBean shown;
    private org.robolectric.android.controller.ServiceController<?> service;
    private org.robolectric.android.controller.ActivityController<VacuumActivity> screen;

    /** The RM58 connected, its screen open. */
    private Activity open() throws Exception {
        Activity a = open(V58, d -> ((DeviceRM58) d).totalClearTime > 0 && ((DeviceRM58) d).lowGear >= 0 && ((DeviceRM58) d).screenLightTime != -5);
        device = (DeviceRM58) shown;
        return a;
    }

    /** The handheld at mac connected until ready, its screen open; MainService takes the device's notifications. */
    private Activity open(String mac, Predicate<BtDeviceBean> ready) throws Exception {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.stopScan(); // a search an earlier test left running ended with that test's looper: stopped here, the start below begins a new one
        BluetoothScanManager.instance.clearScanBlueResult(); // an earlier test's result goes when the scan starts (on a pool thread)
        BluetoothScanManager.instance.tryStartScanAndConnect();
        await(() -> BluetoothScanManager.instance.getScanResultByKey(mac) != null, 30);
        shown = (BtDeviceBean) DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(mac));
        DeviceManager.Instance().addDevice(shown);
        XmBtManager.Instance().connect(shown);
        await(() -> ready.test(shown), 40);
        VacuumDeviceManager.of().setCurrentDevice(shown);
        screen = Robolectric.buildActivity(VacuumActivity.class).setup().visible();
        Activity a = screen.get();
        await(() -> false, 1);
        service = Robolectric.buildService(com.talsanor.smartlife.ui.MainService.class).create();
        return a;
    }

    @Test
    public void showsTheHandheldsTotalsAndSettings() throws Exception {
        Activity a = open();
        assertEquals(StringUtil.formatNumber(device.totalClearTime), ((TextView) a.findViewById(R.id.v_all_clean_num)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_function);
        assertEquals(String.valueOf(device.filter1Remain), ((TextView) rv.getChildAt(1).findViewById(R.id.item_value)).getText().toString());
        // Filter reset through the settings dialog; the device's answer arrives as a notification (MainService receives them).
        rv.getChildAt(1).findViewById(R.id.item_bg).performClick();
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, open).setup().visible().get();
        dialog.findViewById(R.id.btn_reset).performClick();
        await(() -> device.filter1Remain == 100, 5);
        assertEquals("100", value(rv, 1));
    }

    /** A second tap on reset before the dialog has gone does nothing more (the first tap cleared the dialog's screen, the second met it null). */
    @Test
    public void filterResetTappedTwiceBeforeTheDialogCloses() throws Exception {
        Activity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_function);
        rv.getChildAt(1).findViewById(R.id.item_bg).performClick();
        Activity dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        dialog.findViewById(R.id.btn_reset).performClick();
        dialog.findViewById(R.id.btn_reset).performClick();
        await(() -> device.filter1Remain == 100, 5);
        assertEquals("100", value(rv, 1));
    }

    @Test
    public void gearScreenOffAndBrightnessPickedInTheDialogReachTheHandheld() throws Exception {
        Activity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_function);
        write(() -> pick(a, rv, 0, R.id.gear_set_3), () -> device.lowGear == 2);
        write(() -> pick(a, rv, 4, R.id.screen_off_1), () -> device.screenLightTime == -4);
        write(() -> pick(a, rv, 5, R.id.screen_brightness_2), () -> !device.screenLight);
        await(() -> false, 1);
        assertEquals(a.getString(R.string.rm58_gear1_lv3), value(rv, 0));
        assertEquals("10", value(rv, 4));
        assertEquals(a.getString(R.string.rm38_screen_dark), value(rv, 5));
    }

    @Test
    public void errorVoiceRowTurnsTheAlertOffAndTheScreenKeepsIt() throws Exception {
        Activity a = open();
        assertTrue(((SwitchButton) a.findViewById(R.id.item_switch)).getSwitchValue());
        a.findViewById(R.id.item_bg).performClick();
        assertFalse(((SwitchButton) a.findViewById(R.id.item_switch)).getSwitchValue());
        assertFalse(VCInfoUtil.isErrorVoice()); // the device cards play no alert
        a.finish();
        Activity again = Robolectric.buildActivity(VacuumActivity.class).setup().visible().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.item_switch)).getSwitchValue());
    }

    @Test
    public void rm38ScreenModeRemainingTimeReachesTheHandheld() throws Exception {
        Activity a = open(RS60, d -> ((DeviceRM38) d).getTotalClearTime() > 0 && ((DeviceRM38) d).getLowGear() >= 0);
        RecyclerView rv = a.findViewById(R.id.rv_function);
        assertEquals("%", unit(rv, 4));
        UUID service = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb"), gear = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
        write(() -> pick(a, rv, 4, R.id.screen_mode_2), () -> HandheldVacuum.find(RS60).read(service, gear)[3] == 0x56);
        await(() -> false, 1); // its notification read back
        assertEquals(1, ((DeviceRM38) shown).getRemainTimeMode());
        assertEquals(a.getString(R.string.unit_minute3), unit(rv, 4));
    }

    /** RM38: the battery its pack voltage gives (2900 → 46 %, 3000 → 62 %) shows on its row as reported; its dialog tells the standby time. */
    @Test
    public void rm38BatteryFollowsItsVoltage() throws Exception {
        Activity a = open(V38, d -> ((DeviceRM38) d).getTotalClearTime() > 0 && ((DeviceRM38) d).getLowGear() >= 0);
        RecyclerView rv = a.findViewById(R.id.rv_function);
        assertEquals("46", value(rv, 3));
        ((Rm38Vacuum) HandheldVacuum.find(V38)).voltage(3000);
        await(() -> value(rv, 3).equals("62"), 10);
        assertEquals("62", value(rv, 3));
        row(rv, 3).findViewById(R.id.item_bg).performClick();
        Activity dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        assertEquals("- -", ((TextView) dialog.findViewById(R.id.full_battery_time)).getText().toString()); // standing by, not charging
        assertFalse(((TextView) dialog.findViewById(R.id.battery_standy_time)).getText().toString().contains("-"));
    }

    /** RM18: its rows show its gear and dust-full tip; the switch turns the handheld's tip off; the battery dialog tells its temperature (raw 550: 25 ℃). */
    @Test
    public void rm18DustTipSwitchAndBatteryTemperature() throws Exception {
        Activity a = open(RM18, d -> ((DeviceRM18) d).getLowGear() >= 0);
        RecyclerView rv = a.findViewById(R.id.rv_function);
        RM18Protocol.of().connectDo(shown); // asked again now that MainService takes its notifications (temperature, tip)
        await(() -> ((DeviceRM18) shown).getBatteryTemp() > 0 && ((SwitchButton) row(rv, 4).findViewById(R.id.item_switch)).getSwitchValue(), 15);
        assertEquals("130", value(rv, 0));
        assertTrue(((SwitchButton) row(rv, 4).findViewById(R.id.item_switch)).getSwitchValue());
        row(rv, 4).findViewById(R.id.item_bg).performClick();
        await(() -> !((SwitchButton) row(rv, 4).findViewById(R.id.item_switch)).getSwitchValue(), 10);
        assertFalse(((DeviceRM18) shown).isDustTip());
        assertFalse(((SwitchButton) row(rv, 4).findViewById(R.id.item_switch)).getSwitchValue());
        row(rv, 3).findViewById(R.id.item_bg).performClick();
        Activity dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        assertEquals("25℃", ((TextView) dialog.findViewById(R.id.battery_tem_value)).getText().toString());
    }

    /** RM18: the dust-full switch tapped while the handheld is away sends nothing; connected again, a tap turns its tip off. */
    @Test
    public void rm18DustTipSwitchWorksAgainAfterAReconnect() throws Exception {
        Activity a = open(RM18, d -> ((DeviceRM18) d).getLowGear() >= 0);
        RecyclerView rv = a.findViewById(R.id.rv_function);
        RM18Protocol.of().connectDo(shown);
        await(() -> ((DeviceRM18) shown).isDustTip(), 15);
        XmBtManager.Instance().disConnect(shown);
        row(rv, 4).findViewById(R.id.item_bg).performClick();
        XmBtManager.Instance().connect(shown);
        await(() -> shown.getStatus() == 901, 30);
        await(() -> false, 1);
        row(rv, 4).findViewById(R.id.item_bg).performClick();
        await(() -> !((DeviceRM18) shown).isDustTip(), 10);
        assertFalse(((DeviceRM18) shown).isDustTip());
    }

    private static String unit(RecyclerView rv, int row) {
        return ((TextView) row(rv, row).findViewById(R.id.item_unit)).getText().toString();
    }

    /** Taps the settings row, opens the dialog it starts and taps the option; as on a phone, the screen is paused under the dialog and resumes a frame after it closes. */
    private void pick(Activity a, RecyclerView rv, int row, int option) { // sent through write: IXmBtManager drops a write within 200 ms of the last Bluetooth action
        row(rv, row).findViewById(R.id.item_bg).performClick();
        screen.pause();
        org.robolectric.android.controller.ActivityController<?> dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, shadowOf(a).getNextStartedActivity()).setup().visible();
        dialog.get().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        dialog.pause().stop().destroy();
        screen.resume();
    }

    private static String value(RecyclerView rv, int row) {
        return ((TextView) row(rv, row).findViewById(R.id.item_value)).getText().toString();
    }

    /** The row, with the list laid out tall enough for all its rows. */
    private static android.view.View row(RecyclerView rv, int at) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 3000);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static void write(Runnable write, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 8 && !done.getAsBoolean(); i++) {
            write.run();
            await(done, 5);
        }
    }

    /** The handheld as the stand-in starts (medium gear, screen off after 30 s, bright, RM38-2 showing percent), disconnected; the alert voice on. */
    @After
    public void putBack() throws Exception {
        VCInfoUtil.setErrorVoice(true);
        ((Rm38Vacuum) HandheldVacuum.find(V38)).voltage(2900);
        if (shown instanceof DeviceRM38 && shown.getStatus() == 901) {
            write(() -> RM38_2Protocol.of().setScreenMode(shown, 0), () -> ((DeviceRM38) shown).getRemainTimeMode() == 0);
        }
        if (shown instanceof DeviceRM18 && shown.getStatus() == 901) { // its tip on again (the protocol may still wait for the answer to the test's last tap)
            write(() -> { ReflectionHelpers.setField(RM18Protocol.of(), "isModifyDustTip", false); RM18Protocol.of().dustFullTip(shown, true); }, () -> ((DeviceRM18) shown).isDustTip());
        }
        if (device != null && device.getStatus() == 901) {
            // One write at a time, sent again until it shows: a write sent while the handheld's last answer is still
            // coming in is lost (the dialogs send one per tap).
            com.talsanor.smartlife.device.rm58.RM58Protocol rm58 = com.talsanor.smartlife.device.rm58.RM58Protocol.of();
            write(() -> rm58.setGear(device, 1), () -> device.lowGear == 1);
            write(() -> rm58.setScreenLightTime(device, -3), () -> device.screenLightTime == -3);
            write(() -> rm58.setScreenBrightness(device, true), () -> device.screenLight);
        }
        if (service != null) service.destroy(); // its polling does not reach later tests
        DeviceManager.Instance().clearDevice();
        await(() -> false, 1); // the list's post reaches the looper within this test
    }
}
