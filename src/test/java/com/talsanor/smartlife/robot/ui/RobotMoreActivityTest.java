package com.talsanor.smartlife.robot.ui;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;
import com.talsanor.smartlife.databinding.DeviceRobotLibFuncBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.robot.ui.more.RobotLibFunctionActivity;
import com.talsanor.smartlife.robot.ui.more.RobotWorkStationActivity;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliCloud;
import standin.AliRobot;

/** Job "settings": the rows of the robot's settings ("more") screen and the screens they open, against the stand-in RM60 and RM60A. */
@RunWith(RobolectricTestRunner.class)
public class RobotMoreActivityTest {
    private final AliRobot rm60 = AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");
    private final AliRobot rm60a = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
    private final boolean rm60aBound = AliCloud.get().isBound(rm60a.iotId);
    private final String nickName = rm60.nickName;
    private final Object workMode = rm60.value("WorkMode");
    private final Object station = rm60.value("WorkstationType");
    private final Object dustFreq = rm60.value("DustFreq");
    private final Object bump = rm60a.value("BumpState");
    private final boolean hasStation = InfoUtil.isHasWorkstation(rm60.iotId);

    /** The robots out of the app's device list; the RM60 off its station, named and set as it was; the RM60A bound as it was. */
    @After
    public void putBack() throws InterruptedException {
        TuyaRobots.closeAll();
        DeviceManager.Instance().removeDevice(rm60.iotId);
        DeviceManager.Instance().removeDevice(rm60a.iotId);
        restore(rm60, "WorkMode", workMode);
        restore(rm60, "WorkstationType", station);
        restore(rm60, "DustFreq", dustFreq);
        restore(rm60a, "BumpState", bump);
        InfoUtil.setHasWorkstation(rm60.iotId, hasStation);
        rm60.nickName = nickName;
        if (rm60aBound && !AliCloud.get().isBound(rm60a.iotId)) AliRobots.select(rm60a.productKey, rm60a.deviceName);
        if (!rm60aBound && AliCloud.get().isBound(rm60a.iotId)) AliRobots.release(rm60a);
    }

    /** The robot's property as it was before the test (0 where it had none), if the test changed it. */
    private static void restore(AliRobot robot, String name, Object before) {
        if (!java.util.Objects.equals(before, robot.value(name))) AliRobots.setProperty(robot, name, before == null ? 0 : before);
    }

    /** The robot's settings screen, as its main screen's settings button opens it (the robot in the app's device list). */
    private static RobotMoreActivity more(AliRobot robot) throws InterruptedException {
        AliRobots.select(robot.productKey, robot.deviceName);
        DeviceManager.Instance().addAliDevice(com.talsanor.smartlife.robot.AliDeviceManage.of().getUseDevice());
        return TuyaRobots.open(RobotMoreActivity.class, null).visible().get();
    }

    /** The screen that a row of the settings screen opens. */
    private static <A extends Activity> A row(RobotMoreActivity more, int id) throws ClassNotFoundException {
        more.findViewById(id).performClick();
        return TuyaRobots.next(more);
    }

    /** Job "station": with the RM60 charging on its station, "small house" dust emptying is set on the robot and checked. */
    @Test
    public void stationDustFrequency() throws Exception {
        RobotMoreActivity more = more(rm60);
        AliRobots.setProperty(rm60, "WorkstationType", 102);
        AliRobots.setProperty(rm60, "WorkMode", 3);
        RobotWorkStationActivity a = row(more, R.id.item_work_station);
        DeviceWorkStationBinding b = AliRobots.binding(a, DeviceWorkStationBinding.class);
        settle(b.autoDustHouseSmall::isClickable, 60);
        b.autoDustHouseSmall.performClick();
        settle(() -> shadowOf(b.smallArrow.getBackground()).getCreatedFromResId() == R.drawable.icon_set_check, 60);
        assertEquals(3, rm60.value("DustFreq"));
        assertEquals(R.drawable.icon_set_uncheck, shadowOf(b.neverArrow.getBackground()).getCreatedFromResId());
    }

    /** Job "info": the RM60's serial number and MAC address as the robot reports them. */
    @Test
    public void info() throws Exception {
        RobotInfoActivity a = row(more(rm60), R.id.item_device_info);
        DeviceRobotInfoBinding b = TuyaRobots.binding(a, DeviceRobotInfoBinding.class);
        settle(() -> b.itemMacValue.getText().toString().equals(rm60.mac), 60);
        assertEquals("RM60SN0001", b.itemSnValue.getText().toString());
        assertEquals(rm60.mac, b.itemMacValue.getText().toString());
        assertFalse("the RM60 shows no MCU row", b.itemMcuValue.isShown());
    }

    /** Job "lib functions": the RM60A's collision switch turned on from its screen is kept by the robot and shown on. */
    @Test
    public void libFunctionBump() throws Exception {
        AliRobots.setProperty(rm60a, "BumpState", 0);
        RobotLibFunctionActivity a = row(more(rm60a), R.id.item_lib_func);
        DeviceRobotLibFuncBinding b = AliRobots.binding(a, DeviceRobotLibFuncBinding.class);
        AliRobots.tap(b.bumpState);
        settle(() -> Integer.valueOf(1).equals(rm60a.value("BumpState")), 60);
        assertEquals(1, rm60a.value("BumpState"));
        assertTrue(b.bumpState.getSwitchValue());
    }

    /** Job "rename": the name typed in the rename dialog is kept by the cloud and shown. */
    @Test
    public void rename() throws Exception {
        RobotMoreActivity more = more(rm60);
        DeviceRobotMoreBinding b = AliRobots.binding(more, DeviceRobotMoreBinding.class);
        b.itemDeviceName.performClick();
        TalsanorDialog dialog = (TalsanorDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_edit)).setText("Kitchen");
        dialog.findViewById(R.id.dialog_button_right).performClick();
        settle(() -> b.deviceName.getText().toString().equals("Kitchen"), 60);
        assertEquals("Kitchen", rm60.nickName);
        assertEquals("Kitchen", DeviceManager.Instance().getDeviceByMac(rm60.iotId).getDeviceName());
    }

    /** Job "delete": confirmed, the RM60A is unbound in the cloud, leaves the device list and the home page opens. */
    @Test
    public void delete() throws Exception {
        RobotMoreActivity more = more(rm60a);
        AliRobots.binding(more, DeviceRobotMoreBinding.class).btnDeleteDevice.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(() -> !AliCloud.get().isBound(rm60a.iotId) && DeviceManager.Instance().getDeviceByMac(rm60a.iotId) == null, 60);
        assertFalse(AliCloud.get().isBound(rm60a.iotId));
        assertNull(DeviceManager.Instance().getDeviceByMac(rm60a.iotId));
        assertEquals(MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
