/*
 * Runs a real clean on the robot through the app's MqttManager, then checks the record list and
 * the record detail. The command method publishes a service call on the device topic and waits
 * until the listener has seen that call's reply topic. The listener is installed before the two
 * commands and removed after them. The newest record is checked against the start time and run
 * length, and the detail screen is built from that record and loads its map.
 */
package com.quadanex.settings.ui.record;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.settings.bean.RecordBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A clean run on the robot shows in the record list with its time; its record map downloads and parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class CleanRecordActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void cleanRunListedWithItsMap() throws Exception {
        Rm62DevicePage.open();
        // start and end the run on the page's MQTT client, as the device page's buttons do (ControlVM)
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        // The listener queues every arriving topic; a LinkedBlockingQueue lets the MQTT callback
        // add topics while the test thread checks them.
        MqttManager.INSTANCE.setMqttStateListener(new MqttManager.MqttStateListener() {
            @Override public void onConnect(int code, String data) {}
            @Override public void onSubscribe(int code, String data) {}
            @Override public void onMassageArrive(String topic, String data) { replies.add(topic); }
        });
        // The start time is taken in seconds, the unit compared with the record's start time
        // below.
        long start = System.currentTimeMillis() / 1000;
        command("set_room_clean", "{\"ctrl_value\":1,\"clean_type\":0,\"room_ids\":[]}", replies);
        // 2100 ms makes the run last at least the 2 seconds asserted below, with a 100 ms margin.
        Thread.sleep(2100);
        command("stop_recharge", "{}", replies); // leaves the robot idle: the run ends
        // Removing the listener stops later traffic from landing in this test's queue.
        MqttManager.INSTANCE.setMqttStateListener(null);

        CleanRecordActivity list = Rm62DevicePage.screen(Robolectric.buildActivity(CleanRecordActivity.class)).get();
        List<RecordBean> shown = list.getRecordListAdapter().getData();
        waitFor(() -> !shown.isEmpty());
        RecordBean run = shown.get(0); // newest first
        assertTrue(run.getRecordStartTime() >= start);
        assertTrue(run.getRecordUseTime() >= 2);
        // The area is twice the use time; for example, a 2 s run gives 4.
        assertEquals(run.getRecordUseTime() * 2, run.getRecordCleanArea());
        assertEquals(1, run.getRecordCleanMode()); // a whole-house run: auto cleaning

        Intent i = new Intent(RuntimeEnvironment.getApplication(), CleanRecordDetailActivity.class).putExtra("RecordBean", run);
        CleanRecordDetailActivity detail = Rm62DevicePage.screen(Robolectric.buildActivity(CleanRecordDetailActivity.class, i)).get();
        // A map head id of 1 shows that the record's map was downloaded and parsed.
        waitFor(() -> detail.getRobotMapApi().getMapHeadId() == 1);
    }

    private static void command(String cmd, String params, BlockingQueue<String> replies) throws InterruptedException {
        MqttTopicUtil topics = MqttTopicUtil.getInstance();
        // For stop_recharge this publishes {"method":"service.stop_recharge","params":{}}.
        MqttManager.INSTANCE.publish(topics.getDevServiceTopic(cmd), "{\"method\":\"service." + cmd + "\",\"params\":" + params + "}");
        // Reply topics stay in the queue, so each command waits on its own reply topic; the two
        // commands here have different names.
        waitFor(() -> replies.contains(topics.getDevServiceReplyTopic(cmd)));
    }
}
