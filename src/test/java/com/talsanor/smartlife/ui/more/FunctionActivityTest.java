/*
 * Checks FunctionActivity's shortcut grid for one robot, whose iotId is looked up once by product
 * key and device name. Each test sets the app status to STATUS_NORMAL and opens the screen as the
 * robot screen's more-function does. It then waits with settle until both RecyclerViews hold rows
 * and moves the first tile of the other list into the chosen list. Save must finish the screen and
 * store a JSON array one entry longer under the iotId. Cancel must finish it and leave the stored
 * string as it was.
 */
package com.talsanor.smartlife.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.utils.InfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "shortcut grid": a function added to the RM60's grid is kept for that robot, after it; a screen opened without the robot is refused;
 * the chosen and the other tiles stand under their headings, labels wrap between words, and Cancel leaves without saving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionActivityTest {
    /**
     * Static, so every test edits the same robot's stored grid, and putBack can remove it by the
     * same iotId.
     */
    private static final String IOT_ID = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001").iotId;
    private ActivityController<FunctionActivity> screen;
    /**
     * JUnit creates a new instance for each test, so this holds the status from before that test
     * changed it.
     */
    private final int status = com.talsanor.smartlife.AppStatusManager.INSTANCE.getAppStatus();

    /** The robot's grid back to its product's defaults, the screen closed, the app's status as found. */
    @After
    public void putBack() {
        com.talsanor.smartlife.AppStatusManager.INSTANCE.setAppStatus(status);
        InfoUtil.removeRM60AFunction(IOT_ID);
        // This is null when the test never reached openFromMore, in which case there is no
        // controller to tear down.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void addsFunction() throws Exception {
        // as after the app's start (screens opened otherwise restart the app)
        com.talsanor.smartlife.AppStatusManager.INSTANCE.setAppStatus(com.talsanor.smartlife.AppStatusManager.STATUS_NORMAL);
        // Built without extras: the screen must refuse at once by finishing and showing the
        // missing-parameter toast.
        FunctionActivity none = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());

        FunctionActivity a = openFromMore();
        RecyclerView chosen = a.findViewById(R.id.list_select);
        RecyclerView others = a.findViewById(R.id.list_else);
        // Both adapters fill asynchronously. Clicking before rows exist would make getChildAt(0)
        // return null.
        settle(() -> others.getChildCount() > 0 && chosen.getChildCount() > 0);
        // The count is taken before the click, so the wait expects exactly one more; for example,
        // 4 chosen tiles become 5.
        int before = chosen.getAdapter().getItemCount();
        others.getChildAt(0).performClick();
        settle(() -> chosen.getAdapter().getItemCount() == before + 1);
        a.findViewById(R.id.tv_end).performClick();
        assertTrue(a.isFinishing());
        // The stored grid is a JSON string array read with fastjson. Its length must match the
        // chosen count after the add.
        String[] kept = com.alibaba.fastjson.JSON.parseObject(InfoUtil.getRM60AFunction(IOT_ID), String[].class);
        assertEquals(before + 1, kept.length);
    }

    @Test
    public void cancelLeavesGridAsItWas() throws Exception {
        com.talsanor.smartlife.AppStatusManager.INSTANCE.setAppStatus(com.talsanor.smartlife.AppStatusManager.STATUS_NORMAL);
        FunctionActivity a = openFromMore();
        RecyclerView chosen = a.findViewById(R.id.list_select);
        RecyclerView others = a.findViewById(R.id.list_else);
        settle(() -> others.getChildCount() > 0 && chosen.getChildCount() > 0);
        // each list under its heading in its own container, below the title row's Cancel and Save
        assertSame(a.findViewById(R.id.layout_select), chosen.getParent());
        assertSame(a.findViewById(R.id.layout_select), a.findViewById(R.id.tv_select).getParent());
        assertSame(a.findViewById(R.id.layout_all), others.getParent());
        assertSame(a.findViewById(R.id.layout_all), a.findViewById(R.id.tv_all).getParent());
        TextView cancel = a.findViewById(R.id.tv_start);
        assertEquals(a.getString(R.string.cancel), cancel.getText().toString());
        assertEquals(a.getString(R.string.save), ((TextView) a.findViewById(R.id.tv_end)).getText().toString());
        // Cancel's bottom edge lying at or above the chosen container's top means the title row
        // sits above the lists without overlapping them.
        assertTrue(cancel.getBottom() <= a.findViewById(R.id.layout_select).getTop());
        for (RecyclerView list : new RecyclerView[]{chosen, others}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.text);
                Layout lines = label.getLayout();
                // Every line but the last must end right after a space. getLineEnd gives the
                // offset past the line's last character, so "Clean all rooms" wrapped after "Clean
                // " has ' ' at end minus one.
                for (int line = 0; line < lines.getLineCount() - 1; line++) {
                    assertEquals(label.getText() + " breaks inside a word", ' ', label.getText().charAt(lines.getLineEnd(line) - 1));
                }
            }
        }

        // The stored string is read before the unsaved add, so Cancel can be checked to leave it
        // exactly equal.
        String kept = InfoUtil.getRM60AFunction(IOT_ID);
        others.getChildAt(0).performClick();
        // Waits until every adapter item has a laid-out child, so the added tile is on screen
        // before Cancel is pressed.
        settle(() -> chosen.getChildCount() == chosen.getAdapter().getItemCount());
        cancel.performClick();
        assertTrue(a.isFinishing());
        assertEquals(kept, InfoUtil.getRM60AFunction(IOT_ID));
    }

    /** As the robot screen's "more" function opens it. */
    private FunctionActivity openFromMore() {
        // An explicit intent carrying the product key, the iotId and the owner flag.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class)
                .putExtra("PK", "a1D2MXj9tyB").putExtra("iotId", IOT_ID).putExtra("isOwner", true);
        // visible() attaches the window, so the views are laid out and each label's getLayout has
        // lines for the wrap check.
        screen = Robolectric.buildActivity(FunctionActivity.class, more).setup().visible();
        return screen.get();
    }
}
