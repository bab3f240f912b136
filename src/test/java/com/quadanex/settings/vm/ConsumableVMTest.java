/*
 * Tests ConsumableVM's two reset paths against MQTT replies. Each test sets MqttTopicUtil's
 * product id and serial, starts a reset and runs the looper briefly. It then hands the view model
 * a reply on the matching topic through confirmedBy. The silent case sends no reply and runs the
 * looper six seconds, after which the network-exception LiveData must be TRUE. confirmedBy runs
 * the same six seconds after a reply and expects that value to stay null.
 */
package com.quadanex.settings.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.bean.mqtt.MqttResp;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Consumable reset: the robot's reply confirms it; with no reply the screen gets the network error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class ConsumableVMTest {
    @Test
    public void replyConfirmsResetAndSilenceReportsNetworkError() throws Exception {
        // Set first, since the reply topics asked for below are built from this product id and
        // serial.
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn("1559102631358074880", "QX330L0001");
        ConsumableVM vm = new ConsumableVM();
        vm.resetConsumable(1);
        // Lets the reset's posted work run before any reply is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        confirmedBy(vm, MqttTopicUtil.getInstance().getDevServiceReplyTopic("reset_consumable"));

        ConsumableVM silent = new ConsumableVM();
        silent.resetConsumable(2);
        // Six seconds of looper time with no reply must end in the network error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Boolean.TRUE, silent.getNetWorkExceptionLiveData().getValue());
    }

    /** A reset by prop.set is confirmed by the robot's set reply: no network error after it. */
    @Test
    public void setReplyConfirmsPropertyReset() throws Exception {
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn("1559102631358074880", "QX330L0001");
        ConsumableVM vm = new ConsumableVM();
        vm.resetConsumableProperty(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        confirmedBy(vm, MqttTopicUtil.getInstance().setDevPropertyReplyTopic());
    }

    /** The robot's reply on topic confirms the pending reset, and no network error follows it. */
    private static void confirmedBy(ConsumableVM vm, String topic) throws Exception {
        // Only the topic differs between the two callers; the other fields are the same fixed
        // values.
        vm.onTransmitMessage(new MqttResp("1", 0, topic, null, null));
        // Up to 500 rounds of 50 ms sleep plus 50 ms looper time, about 25 seconds at most. Both
        // kinds of time pass, so other threads and main-looper work can each progress.
        for (int i = 0; i < 500 && vm.getResetConsumableLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Boolean.TRUE, vm.getResetConsumableLiveData().getValue());
        // Runs as long as the silent case did; null afterwards shows no network error followed the
        // reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(vm.getNetWorkExceptionLiveData().getValue());
    }
}
