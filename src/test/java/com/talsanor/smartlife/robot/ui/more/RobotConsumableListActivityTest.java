/*
 * Checks the RM60A's consumable screens against the robot's own part counters. One test sets wear
 * on the robot and opens the list from the robot's settings screen. It then checks the
 * percentages, opens the main brush's screen, and resets the caster until the list shows it new.
 * The other test wears out the main brush and follows the robot screen's tip to that part's
 * screen, whose reset clears the counter. Each field is read when the test instance is built,
 * before any test runs, so putBack can restore what was found.
 */
package com.talsanor.smartlife.robot.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesPartsBinding;
import com.talsanor.smartlife.databinding.DeviceRm60aRobotConsumablesRecordsBinding;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.ui.RobotMoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AliCloud;
import standin.AliRobot;

/** Job "consumables" (RM60A): the robot's settings list each part's life from the robot, and the caster's screen resets it there. */
@RunWith(RobolectricTestRunner.class)
public class RobotConsumableListActivityTest {
    private final AliRobot robot = AliCloud.get().robotByName("a1efdwjvfdl", "RM60ASN0001");
    private final boolean wasBound = AliCloud.get().isBound(robot.iotId);
    private final String wifi = robot.wifiSsid;

    /**
     * Set only by wornPartTipOpensItsScreen; for the other test it stays null, which is why
     * putBack checks it.
     */
    private org.robolectric.android.controller.ActivityController<com.talsanor.smartlife.robot.ui.RobotActivity> mainScreen;

    /** The robot's parts are left new, and the robot unbound and unprovisioned if it was; the robot screen and its tips go. */
    @After
    public void putBack() throws InterruptedException {
        // The wait dialog may still be up from a reset, so it is dismissed before the screens go.
        AnalyticsManager.of().dismissBottomWait();
        // Runs the robot screen through pause, stop and destroy so it does not outlive the test.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        com.talsanor.common.utils.toast.XToastHandler.getInstance().clea();
        // A counter of 0 reads as 100% remaining, as the list test's last check shows, so both
        // parts are left new.
        AliRobots.setProperty(robot, "MainBrushTime", 0);
        AliRobots.setProperty(robot, "CasterTime", 0);
        // Only a robot that was unbound before the test is released; one that was bound stays
        // bound.
        if (!wasBound) AliRobots.release(robot);
        robot.wifiSsid = wifi;
    }

    @Test
    public void listsAndResetsCaster() throws Exception {
        JSONObject worn = new JSONObject();
        // With a full life of 18000, a counter of 9000 leaves 9000/18000, so the list should show
        // 50%.
        worn.put("MainBrushTime", 9000); // half of its 18000
        // The caster's whole life is used up, so the list should show 0%.
        worn.put("CasterTime", 1800); // all of it
        robot.setProperties(worn);
        AliRobots.select(robot.productKey, robot.deviceName);
        RobotMoreActivity more = Robolectric.buildActivity(RobotMoreActivity.class).setup().visible().get();
        AliRobots.binding(more, DeviceRobotMoreBinding.class).itemConsumable.performClick();
        RobotConsumableListActivity list = next(more, RobotConsumableListActivity.class);
        DeviceRobotConsumablesListBinding b = AliRobots.binding(list, DeviceRobotConsumablesListBinding.class);
        // The caster only shows 0% once the robot's report has reached the list, so the test waits
        // for that before asserting.
        settle(() -> "0%".contentEquals(b.casterRemain.getText()));
        assertEquals("50%", b.mainBrushRemain.getText().toString());
        assertEquals("0%", b.casterRemain.getText().toString());
        // The percentage sits inside the row's own layout, so a tap on the text lands on the row
        // that opens the part's screen.
        assertEquals(b.itemMainBrush, b.mainBrushRemain.getParent()); // the row a finger on "50%" taps

        b.itemMainBrush.performClick();
        // next reads the intent the list just started and builds that screen from it, so the
        // extras that pick the part arrive.
        RM60ARobotConsumableActivity brush = next(list, RM60ARobotConsumableActivity.class);
        assertEquals(brush.getString(R.string.remain_title2, brush.getString(R.string.main_brush)),
                AliRobots.binding(brush, DeviceRm60aRobotConsumablesRecordsBinding.class).title.getText().toString());

        b.itemCaster.performClick();
        // The caster opens a different screen type from the main brush, the one that has a reset
        // button.
        RM60ARobotConsumablePartsActivity caster = next(list, RM60ARobotConsumablePartsActivity.class);
        AliRobots.binding(caster, DeviceRm60aRobotConsumablesPartsBinding.class).reset.performClick();
        // The reset travels to the robot, so the test polls until CasterTime is 0 there.
        settle(() -> Integer.valueOf(0).equals(robot.value("CasterTime")));
        assertEquals(0, robot.value("CasterTime"));
        // The list is still alive and updates from the robot's new report, from 0% to 100%.
        settle(() -> "100%".contentEquals(b.casterRemain.getText())); // the robot's report reaches the list
        assertEquals("100%", b.casterRemain.getText().toString());
    }

    /** A worn-out main brush: the robot screen's tip opens the main brush's own screen, whose reset reaches the robot. */
    @Test
    public void wornPartTipOpensItsScreen() throws Exception {
        // 18000 is the main brush's whole life (half of it gave 50%), so the brush is worn out and
        // the robot screen should raise its tip.
        AliRobots.setProperty(robot, "MainBrushTime", 18000);
        AliRobots.select(robot.productKey, robot.deviceName);
        mainScreen = Robolectric.buildActivity(com.talsanor.smartlife.robot.ui.RobotActivity.class).setup().visible();
        com.talsanor.smartlife.robot.ui.RobotActivity main = mainScreen.get();
        android.view.ViewGroup tips = main.findViewById(R.id.layout_toast);
        // Tips are added after the robot's state arrives, so the test polls until the 9993 tip
        // exists.
        settle(() -> mainBrushTip(tips) != null);
        mainBrushTip(tips).performClick();
        RM60ARobotConsumableActivity brush = next(main, RM60ARobotConsumableActivity.class);
        DeviceRm60aRobotConsumablesRecordsBinding b = AliRobots.binding(brush, DeviceRm60aRobotConsumablesRecordsBinding.class);
        assertEquals(brush.getString(R.string.remain_title2, brush.getString(R.string.main_brush)), b.title.getText().toString());
        b.reset.performClick();
        settle(() -> Integer.valueOf(0).equals(robot.value("MainBrushTime")));
        assertEquals(0, robot.value("MainBrushTime"));
    }

    /** The robot screen's tip on the worn main brush (code 9993), null while not shown. */
    private static android.view.View mainBrushTip(android.view.ViewGroup tips) {
        // Walks each child of the tips layout; a child not inflated by data binding has no binding
        // and is skipped by the null check.
        for (int i = 0; i < tips.getChildCount(); i++) {
            com.talsanor.smartlife.databinding.ItemRobotErrorBinding tip = androidx.databinding.DataBindingUtil.getBinding(tips.getChildAt(i));
            if (tip != null && tip.getItemRobotError().errorCode == 9993) return tips.getChildAt(i);
        }
        return null;
    }

    /** Opens the screen that from started last, which must be of type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails if no activity was started. The class name is compared so a wrong screen fails
        // here, before it is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
