package com.talsanor.smartlife.device.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.VacuumDeviceManager;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 4: a connected handheld's screen shows what the device reports (totals, its settings rows). */
@RunWith(RobolectricTestRunner.class)
public class VacuumActivityTest {
    private static final String V58 = "C8:47:8C:13:0F:04";

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    @Test
    public void showsTheHandheldsTotalsAndSettings() throws Exception {
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothScanManager.instance.tryStartScanAndConnect();
        await(() -> BluetoothScanManager.instance.getScanResultByKey(V58) != null, 5);
        DeviceRM58 device = (DeviceRM58) DeviceManager.createBTDevice(BluetoothScanManager.instance.getScanResultByKey(V58));
        DeviceManager.Instance().addDevice(device);
        XmBtManager.Instance().connect(device);
        await(() -> device.totalClearTime > 0, 15);

        VacuumDeviceManager.of().setCurrentDevice(device);
        Activity a = Robolectric.buildActivity(VacuumActivity.class).setup().visible().get();
        await(() -> false, 1);
        assertEquals(StringUtil.formatNumber(device.totalClearTime), ((TextView) a.findViewById(R.id.v_all_clean_num)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_function);
        assertEquals(String.valueOf(device.filter1Remain), ((TextView) rv.getChildAt(1).findViewById(R.id.item_value)).getText().toString());
        // Filter reset through the settings dialog; the device's answer arrives as a notification (MainService receives them).
        org.robolectric.android.controller.ServiceController<?> service = Robolectric.buildService(com.talsanor.smartlife.ui.MainService.class).create();
        rv.getChildAt(1).findViewById(R.id.item_bg).performClick();
        android.content.Intent open = shadowOf(a).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(com.talsanor.smartlife.dialog.DeviceSetDialog.class, open).setup().visible().get();
        dialog.findViewById(R.id.btn_reset).performClick();
        await(() -> device.filter1Remain == 100, 5);
        assertEquals("100", ((TextView) rv.getChildAt(1).findViewById(R.id.item_value)).getText().toString());
        service.destroy(); // its polling does not reach later tests
    }
}
