package com.quadanex.control.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mivevo.common.RobotMapApi;
import com.mivevo.main.glview.GlobalView;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.control.R;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Rm62Cloud;

/** Control screen opened as SCDeviceManager.stepToRobot opens it: the start tap starts a whole-house clean on the idle robot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ControlMainActivityTest {
    @After
    public void close() throws InterruptedException {
        try {
            Rm62DevicePage.setOnRobot("{\"sweep_type\":0}"); // no area picked
            Rm62DevicePage.callOnRobot("set_preference_type", "{\"prefer_type\":0}"); // full clean
            Rm62DevicePage.callOnRobot("set_room_clean", "{\"ctrl_value\":0}"); // the clean stopped
            Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 0);
        } finally {
            Rm62DevicePage.closeScreens();
        }
    }

    @Test
    public void startTapSetsRobotCleaning() throws Exception {
        Rm62DevicePage.open();
        ActivityController<ControlMainActivity> c = Rm62DevicePage.openControl();
        ControlMainActivity a = c.get();
        TextView label = a.findViewById(R.id.home_clean_text);
        Rm62DevicePage.waitFor(() -> label.getText().equals(a.getString(R.string.control_home_start))); // state shown
        View start = a.findViewById(R.id.home_clean_layout);
        DataBindingUtil.findBinding(start).executePendingBindings(); // frames are paused: bind the click handlers
        start.performClick();
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() != 4); // off its dock
        assertEquals(6, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt()); // cleaning the whole house
        TextView status = a.findViewById(R.id.tv_dev_status); // the robot's post read back: working, the button offers pause
        Rm62DevicePage.waitFor(() -> status.getText().equals(a.getString(R.string.control_home_status_working))
                && label.getText().equals(a.getString(R.string.control_home_status_pause)));
    }

    /** The area button has the robot pick an area (its sweep_type, read as clean mode 6); start sends the zone on the map. */
    @Test
    public void areaPickReachesRobot() throws Exception {
        Rm62DevicePage.open();
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        Rm62DevicePage.waitFor(() -> a.getRobotMapApi().getCleanPlanInfo() != null && a.getRobotMapApi().getCleanPlanInfo().getCleanRoomList().size() == 2);
        TextView label = a.findViewById(R.id.home_clean_text);
        Rm62DevicePage.waitFor(() -> label.getText().equals(a.getString(R.string.control_home_start))); // the idle robot's state shown, not an earlier clean's
        // and its clean preferences (their answer sets the map's mode, which after the tap would drop the picked area)
        Rm62DevicePage.waitFor(() -> a.getMViewModel().getGetPreferenceLiveData().getValue() != null);
        View area = a.findViewById(R.id.iv_home_area);
        DataBindingUtil.findBinding(area).executePendingBindings();
        area.performClick();
        Rm62DevicePage.waitFor(() -> IotBase.INSTANCE.getCleanMode() == 6 && a.getRobotMapApi().getAreaNumber(false) == 1);
        a.findViewById(R.id.home_clean_layout).performClick();
        Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("status").getAsInt() == 5); // a zone clean
        assertEquals(8, Rm62Cloud.get().robot(Rm62DevicePage.SN).state().getAsJsonArray("zone_points").size()); // its four corners
    }

    /**
     * The Adjust sheet's tabs: custom clean lists the map's rooms with their settings and is confirmed; then full clean,
     * confirmed, puts the map back to picking rooms: a finger on a room selects it.
     */
    @Test
    public void customThenFullCleanPicksRooms() throws Exception {
        Rm62DevicePage.open();
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        RobotMapApi map = a.getRobotMapApi();
        Field r = GLSurfaceView.class.getDeclaredField("mRenderer");
        r.setAccessible(true);
        GlobalView gl = map.getGlobalView();
        ((GLSurfaceView.Renderer) r.get(gl)).onSurfaceChanged(null, gl.getWidth(), gl.getHeight()); // as the GL thread would (no GL here)
        Rm62DevicePage.waitFor(() -> map.getCleanPlanInfo() != null && map.getCleanPlanInfo().getCleanRoomList().size() == 2); // the map's two rooms
        View adjust = a.findViewById(R.id.home_adjust);
        DataBindingUtil.findBinding(adjust).executePendingBindings();
        adjust.performClick();
        ((RadioButton) a.findViewById(R.id.rb_home_custom_clean)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_clean_custom).getVisibility());
        assertEquals(2, a.getCustomRoomAdapter().getData().size());
        a.findViewById(R.id.confirm_custom).performClick();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(a.findViewById(R.id.fl_bottom_layout));
        Rm62DevicePage.waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCustom_type() == 1 && sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
        adjust.performClick();
        ((RadioButton) a.findViewById(R.id.rb_home_common_clean)).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_clean_config).getVisibility());
        assertFalse(a.findViewById(R.id.control_pnv_repeat_tab).isShown()); // passes are shown only where the code builds them (330LC1)
        a.findViewById(R.id.confirm_normal).performClick();
        Rm62DevicePage.waitFor(() -> a.getMViewModel().getGetPreferenceLiveData().getValue().getPreferOn() == 0); // the robot's answer shown
        // and its report of the full clean (sent 100 ms after the confirm), which resets the map's rooms; a tap before it is dropped
        TextView label = a.findViewById(R.id.home_clean_text);
        Rm62DevicePage.waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getCustom_type() == 0 && label.getText().equals(a.getString(R.string.control_home_start)));
        float[] room = map.coverDrawViewPoint(-1f, 0f); // the first room's middle
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            gl.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, room[0], room[1], 0));
        }
        TextView picked = a.findViewById(R.id.tv_room_select);
        Rm62DevicePage.waitFor(() -> picked.getText().equals(a.getString(R.string.control_home_have_select_rooms, "1")));
    }

    /** A status code the robot keeps reporting (2106) stays the status text when its next report comes. */
    @Test
    public void repeatedStatusCodeStaysShown() throws Exception {
        Rm62DevicePage.open();
        ControlMainActivity a = Rm62DevicePage.openControl().get();
        TextView status = a.findViewById(R.id.tv_dev_status);
        int volume = Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("volume").getAsInt();
        try {
            Rm62DevicePage.setOnRobot("{\"fault\":2106}");
            Rm62DevicePage.waitFor(() -> status.getText().equals(a.getString(R.string.fault_title_2106)));
            Rm62DevicePage.setOnRobot("{\"volume\":" + (volume == 10 ? 9 : 10) + "}"); // a later report, 2106 still on
            Rm62DevicePage.waitFor(() -> IotBase.INSTANCE.getCurrentDevProperties().getVolume() != volume);
            long shown = System.currentTimeMillis() + 1000;
            Rm62DevicePage.waitFor(() -> System.currentTimeMillis() > shown);
            assertEquals(a.getString(R.string.fault_title_2106), status.getText().toString());
        } finally {
            Rm62DevicePage.setOnRobot("{\"fault\":0,\"volume\":" + volume + "}");
            Rm62DevicePage.waitFor(() -> Rm62Cloud.get().robot(Rm62DevicePage.SN).state().get("fault").getAsInt() == 0);
        }
    }

    /**
     * setMqttTopic while the connection is down (as after the network comes back): the refused subscribe is not retried
     * at once and without end; the reconnect subscribes the topics.
     */
    @Test
    public void subscribeWhileDisconnectedWaitsForReconnect() throws Exception {
        Rm62DevicePage.open();
        MqttAndroidClient real = MqttManager.INSTANCE.getMMqttClient();
        boolean[] connected = {false};
        List<String[]> asked = new ArrayList<>();
        if (MqttManager.INSTANCE.getMqttTask() != null) MqttManager.INSTANCE.getMqttTask().cancel(); // no periodic reconnect meanwhile
        // the client with its connection down: the service refuses each subscribe (not connected)
        MqttManager.INSTANCE.setMMqttClient(new MqttAndroidClient(RuntimeEnvironment.getApplication(), "ssl://127.0.0.1:1", real.getClientId()) {
            @Override public boolean isConnected() { return connected[0]; }
            @Override public IMqttToken subscribe(String[] topic, int[] qos, Object context, IMqttActionListener l) {
                asked.add(topic);
                if (!connected[0]) new Handler(Looper.getMainLooper()).post(() ->
                        l.onFailure(new MqttToken("test"), new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED)));
                return null;
            }
        });
        try {
            String[] topics = MqttManager.INSTANCE.getMTopics();
            MqttManager.INSTANCE.subscribe(topics, new int[topics.length]);
            for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(1, asked.size());
            connected[0] = true;
            new MqttManager.MqttCallback().connectComplete(true, "ssl://127.0.0.1:1"); // Paho's automatic reconnect
            assertEquals(2, asked.size());
            assertArrayEquals(topics, asked.get(1));
        } finally {
            MqttManager.INSTANCE.setMMqttClient(real);
            MqttManager.INSTANCE.detectCycleMqttState();
        }
    }
}
