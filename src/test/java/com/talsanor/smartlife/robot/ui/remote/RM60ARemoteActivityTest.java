package com.talsanor.smartlife.robot.ui.remote;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsanor.smartlife.databinding.DeviceRobotRemoteV2Binding;
import com.talsanor.smartlife.robot.AliRobots;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.AliRobot;

/** Job "remote control": the RM60A drives forward while the pad is held and goes to its dock from the remote screen. */
@RunWith(RobolectricTestRunner.class)
public class RM60ARemoteActivityTest {

    @Test
    public void drivesAndDocks() throws Exception {
        AliRobot robot = AliRobots.select("a1efdwjvfdl", "RM60ASN0001");
        RM60ARemoteActivity a = Robolectric.buildActivity(RM60ARemoteActivity.class).setup().visible().get();
        DeviceRobotRemoteV2Binding b = a.binding;
        settle(() -> Integer.valueOf(3).equals(robot.value("WorkMode")));
        assertEquals(1, robot.value("RemoteControl"));

        // A press on the pad's upper wedge (forward), above its centre (power) circle, which reaches a tenth of its width.
        long t = SystemClock.uptimeMillis();
        b.remoteControl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, b.remoteControl.getWidth() / 2f, b.remoteControl.getHeight() / 2f - b.remoteControl.getWidth() * 0.3f, 0));
        settle(() -> Integer.valueOf(2).equals(robot.value("RemoteControl")));
        assertEquals(3, robot.value("WorkMode"));

        // Dock's label stands under its button (the buttons stood at the top left, their labels far below the pad).
        assertTrue(b.tvCharge.getTop() >= b.imgCharge.getBottom() && b.tvCharge.getTop() - b.imgCharge.getBottom() < b.imgCharge.getHeight()
                && Math.abs((b.tvCharge.getLeft() + b.tvCharge.getRight()) - (b.imgCharge.getLeft() + b.imgCharge.getRight())) <= 2);
        b.imgCharge.performClick();
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(2, robot.value("WorkMode"));
        AliRobots.release(robot);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsCentreButton() throws Exception {
        AliRobot robot = AliRobots.select("a1efdwjvfdl", "RM60ASN0001");
        RM60ARemoteActivity a = Robolectric.buildActivity(RM60ARemoteActivity.class).setup().visible().get();
        View pad = a.binding.remoteControl;
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(bitmap));
        // Below the power icon, inside the centre circle (a tenth of the pad's width across its radius): its blue fill.
        assertEquals(0xFF4192EB, bitmap.getPixel(pad.getWidth() / 2, pad.getHeight() / 2 + pad.getWidth() / 14));
        AliRobots.release(robot);
    }
}
