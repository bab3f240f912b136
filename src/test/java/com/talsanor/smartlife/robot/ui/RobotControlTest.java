package com.talsanor.smartlife.robot.ui;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talsanor.alisdk.AliDeviceEvent;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMainViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliRobot;

/** Job "control an Ali robot": the RM60 (RM60A, RM61) main screen starts, pauses and docks the robot, resumes it from the dock, cleans a chosen room, and shows what it reports. */
@RunWith(RobolectricTestRunner.class)
public class RobotControlTest {

    private final AliRobot robot = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001");

    /** The robot is left idle, off the dock, as the tests after this one find it. */
    @After
    public void idle() throws InterruptedException {
        com.alibaba.fastjson.JSONObject idle = new com.alibaba.fastjson.JSONObject();
        idle.put("WorkMode", 0);
        idle.put("SubMode", 0);
        robot.setProperties(idle);
        if (screen != null) screen.pause().stop().destroy();
        if (other != null) {
            other.setProperties(before);
            if (!otherWasBound) AliRobots.release(other);
            other.wifiSsid = otherWifi; // unprovisioned if it was (the add test provisions the RM61)
        }
    }

    /** An RM60A or RM61 a test ran, whether it was bound, its Wi-Fi, and the state its run changes as it was found. */
    private AliRobot other;
    private boolean otherWasBound;
    private String otherWifi;
    private final com.alibaba.fastjson.JSONObject before = new com.alibaba.fastjson.JSONObject();

    private org.robolectric.android.controller.ActivityController<RobotActivity> screen;

    @Test
    public void cleansChosenRoom() throws Exception {
        idle();
        AliRobots.select(robot.productKey, robot.deviceName);
        screen = Robolectric.buildActivity(RobotActivity.class).setup().visible();
        RobotActivity a = screen.get();
        com.talsanor.smartlife.map.LaserMapView map = map(a.getWindow().getDecorView());
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel vm = new androidx.lifecycle.ViewModelProvider(a)
                .get(com.talsanor.smartlife.robot.AliDeviceManage.of().getMainViewModel());
        settle(() -> map.getArea().size() == 2);
        // the room tab takes a tap once the robot's state is in
        settle(() -> a.findViewById(R.id.v_fq).performClick() && Integer.valueOf(2).equals(vm.cleanType.getValue()));
        a.findViewById(R.id.btn_clean_ic).performClick();
        assertEquals(a.getString(R.string.area_clean_no_select_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AliRobots.tapRoom(map, 2, () -> map.getSelectArea().size() == 1);
        a.findViewById(R.id.btn_clean_ic).performClick();
        android.widget.TextView status = a.findViewById(R.id.title_subtitle);
        settle(() -> a.getString(R.string.clean_type_zone_sub).contentEquals(status.getText()));
        assertEquals(6, robot.value("SubMode")); // rooms, shown as a room clean
        assertEquals("[2]", String.valueOf(robot.value("SegmentId")));
    }

    private static com.talsanor.smartlife.map.LaserMapView map(android.view.View v) {
        if (v instanceof com.talsanor.smartlife.map.LaserMapView) return (com.talsanor.smartlife.map.LaserMapView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            com.talsanor.smartlife.map.LaserMapView m = map(((android.view.ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return null;
    }

    @Test
    public void startPauseDock() throws Exception {
        idle();
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotActivity a = Robolectric.buildActivity(RobotActivity.class).setup().visible().get();
        TextView clean = a.findViewById(R.id.btn_clean_des);
        settle(() -> clean.getText().equals(a.getString(R.string.start_clean))); // the robot's state is in

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> clean.getText().equals(a.getString(R.string.pause_clean)));
        assertEquals(2, robot.value("WorkMode"));
        // the subtitle comes from its own update of the robot's report (the clean type with the work mode), after the button's
        TextView subtitle = a.findViewById(R.id.title_subtitle);
        settle(() -> subtitle.getText().equals(a.getString(R.string.clean_type_full_sub)));
        assertEquals(a.getString(R.string.clean_type_full_sub), subtitle.getText());

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> Integer.valueOf(10).equals(robot.value("WorkMode")));
        assertEquals(10, robot.value("WorkMode"));

        a.findViewById(R.id.btn_charge_ic).performClick();
        settle(() -> Integer.valueOf(13).equals(robot.value("WorkMode")));
        assertEquals(13, robot.value("WorkMode"));

        // on the dock with the clean left, Resume takes it up again
        TextView charge = a.findViewById(R.id.btn_charge_des);
        settle(() -> charge.getText().equals(a.getString(R.string.charging)));
        assertEquals(a.getString(R.string.resume_clean), clean.getText());
        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> clean.getText().equals(a.getString(R.string.pause_clean)));
        assertEquals(2, robot.value("WorkMode"));
    }

    @Test
    public void rm60aStartPauseDock() throws Exception {
        startPauseDock(standin.AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001"), RM60AMainViewModel.class, true);
    }

    @Test
    public void rm61StartPauseDock() throws Exception {
        startPauseDock(standin.AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001"), RM61MainViewModel.class, false);
    }

    @Test
    public void rm60aRepeatedFaultListedOnce() throws Exception {
        repeatedFaultListedOnce(standin.AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001"));
    }

    @Test
    public void rm61RepeatedFaultListedOnce() throws Exception {
        repeatedFaultListedOnce(standin.AliCloud.get().robotByName("a1ILGDHn1fy", "RM61SN0001"));
    }

    /** A fault the robot reports again is listed once, so a tip the user closes stays closed. */
    private void repeatedFaultListedOnce(AliRobot r) throws Exception {
        other = r;
        otherWasBound = standin.AliCloud.get().isBound(r.iotId);
        otherWifi = r.wifiSsid;
        AliRobots.select(r.productKey, r.deviceName);
        AliProtocol p = AliDeviceManage.of().getProtocol(r.iotId);
        String fault = "{\"identifier\":\"Error\",\"value\":{\"errorCode\":%d}}";
        p.event(BeanUtil.toBean(String.format(fault, -3), AliDeviceEvent.class));
        p.event(BeanUtil.toBean(String.format(fault, -3), AliDeviceEvent.class));
        int listed = p instanceof RM61Protocol ? ((RM61Protocol) p).eventList.size() : ((RM60AProtocol) p).eventList.size();
        p.event(BeanUtil.toBean(String.format(fault, 0), AliDeviceEvent.class));
        assertEquals(1, listed);
    }

    /**
     * The robot screen the device list opens for an RM60A or RM61 runs on the model's view model; start, pause and
     * dock (after the question the RM60A asks while a run is under way) reach the robot, and the screen shows them.
     */
    private void startPauseDock(AliRobot r, Class<?> viewModel, boolean asks) throws Exception {
        other = r;
        otherWasBound = standin.AliCloud.get().isBound(r.iotId);
        otherWifi = r.wifiSsid;
        for (String k : new String[]{"WorkMode", "SubMode", "BatteryState", "Power", "CleanTime", "CleanArea",
                "MainBrushTime", "SideBrushTime", "FilterTime", "SensorTime"}) before.put(k, r.value(k) == null ? 0 : r.value(k));
        com.alibaba.fastjson.JSONObject idle = new com.alibaba.fastjson.JSONObject();
        idle.put("WorkMode", 0);
        idle.put("SubMode", 0); // no run left to resume
        r.setProperties(idle);
        AliRobots.select(r.productKey, r.deviceName);
        screen = Robolectric.buildActivity(RobotActivity.class).setup().visible();
        RobotActivity a = screen.get();
        assertEquals(viewModel, new androidx.lifecycle.ViewModelProvider(a).get(AliDeviceManage.of().getMainViewModel()).getClass());
        TextView clean = a.findViewById(R.id.btn_clean_des), charge = a.findViewById(R.id.btn_charge_des);
        settle(() -> clean.getText().equals(a.getString(R.string.start_clean)));
        assertEquals(a.getString(R.string.start_clean), clean.getText());

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> clean.getText().equals(a.getString(R.string.pause_clean)));
        assertEquals(1, r.value("WorkMode"));

        a.findViewById(R.id.btn_clean_ic).performClick();
        settle(() -> Integer.valueOf(10).equals(r.value("WorkMode")));
        assertEquals(10, r.value("WorkMode"));

        a.findViewById(R.id.btn_charge_ic).performClick();
        if (asks) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(() -> charge.getText().equals(a.getString(R.string.recharge_pause)));
        assertEquals(2, r.value("WorkMode"));
        assertEquals(a.getString(R.string.recharge_pause), charge.getText());
    }
}
