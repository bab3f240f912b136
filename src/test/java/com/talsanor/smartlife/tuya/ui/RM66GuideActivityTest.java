/*
 * Checks the first-use guide from opening to the robot screen. Back is pressed and the activity
 * must not finish, then fake drags move the pager one page at a time until the start button shows,
 * and its intent is opened to check that the robot screen stays up. The guide's seen flag is kept
 * in shared preferences through InfoUtil, which outlive the test, so close removes that key.
 */
package com.talsanor.smartlife.tuya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.TuyaRobots;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an RM66's first-use guide: back is blocked, the user swipes through its six pages, starts, and the robot screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RM66GuideActivityTest {
    @After
    public void close() throws Exception {
        TuyaRobots.closeAll();
        // The guide is unseen again, as on a new phone (the store outlives the test).
        java.lang.reflect.Field f = InfoUtil.class.getDeclaredField("mSharedPreferences$delegate");
        f.setAccessible(true);
        ((SharedPreferences) ((kotlin.Lazy<?>) f.get(null)).getValue()).edit().remove("9he7zedc8vpcuuuz.guide.show").commit();
    }

    @Test
    public void swipeThroughAndStart() throws Exception {
        TuyaRobots.join("9he7zedc8vpcuuuz");
        RM66GuideActivity a = TuyaRobots.open(RM66GuideActivity.class, null).visible().get();
        // The flag reads false until the guide has been finished.
        assertFalse(InfoUtil.getGuideUse("9he7zedc8vpcuuuz"));
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.isFinishing());
        ViewPager2 pages = a.findViewById(R.id.guide_list);
        View start = a.findViewById(R.id.btn_start);
        for (int page = 1; page < 6; page++) {
            assertEquals(View.GONE, start.getVisibility());
            pages.beginFakeDrag();
            // The negative offset drags leftward by 60 percent of the width, more than half a
            // page, so the pager settles on the next page instead of snapping back.
            pages.fakeDragBy(-pages.getWidth() * 0.6f);
            pages.endFakeDrag();
            // The loop counter is copied into an effectively final local so that the lambda can
            // capture it.
            int next = page;
            // Waiting for the idle scroll state as well keeps the next drag from starting while
            // the pager is still settling.
            TuyaRobots.waitFor(() -> pages.getCurrentItem() == next && pages.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
            assertEquals(page, pages.getCurrentItem());
        }
        // After five drags the pager is on index 5, the sixth and last page.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent robot = shadowOf(a).getNextStartedActivity();
        assertEquals(RM66RobotActivity.class.getName(), robot.getComponent().getClassName());
        assertFalse(TuyaRobots.open(RM66RobotActivity.class, robot).get().isFinishing());
    }
}
