package com.talsanor.smartlife.ui.more;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/** Job "shortcut grid": a function added to the RM60's grid is kept for that robot, after it; a screen opened without the robot is refused. */
@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {
    private static final String IOT_ID = standin.AliCloud.get().robotByName("a1D2MXj9tyB", "RM60SN0001").iotId;
    private ActivityController<FunctionActivity> screen;
    private final int status = com.talsanor.smartlife.AppStatusManager.INSTANCE.getAppStatus();

    /** The robot's grid back to its product's defaults, the screen closed, the app's status as found. */
    @After
    public void putBack() {
        com.talsanor.smartlife.AppStatusManager.INSTANCE.setAppStatus(status);
        InfoUtil.removeRM60AFunction(IOT_ID);
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void addsFunction() throws Exception {
        // as after the app's start (screens opened otherwise restart the app)
        com.talsanor.smartlife.AppStatusManager.INSTANCE.setAppStatus(com.talsanor.smartlife.AppStatusManager.STATUS_NORMAL);
        FunctionActivity none = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.missing_required_param), ShadowToast.getTextOfLatestToast());

        // as the robot screen's "more" function opens it
        Intent more = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class)
                .putExtra("PK", "a1D2MXj9tyB").putExtra("iotId", IOT_ID).putExtra("isOwner", true);
        screen = Robolectric.buildActivity(FunctionActivity.class, more).setup().visible();
        FunctionActivity a = screen.get();
        RecyclerView chosen = a.findViewById(R.id.list_select);
        RecyclerView others = a.findViewById(R.id.list_else);
        settle(() -> others.getChildCount() > 0 && chosen.getChildCount() > 0);
        int before = chosen.getAdapter().getItemCount();
        others.getChildAt(0).performClick();
        settle(() -> chosen.getAdapter().getItemCount() == before + 1);
        a.findViewById(R.id.tv_end).performClick();
        assertTrue(a.isFinishing());
        String[] kept = com.alibaba.fastjson.JSON.parseObject(InfoUtil.getRM60AFunction(IOT_ID), String[].class);
        assertEquals(before + 1, kept.length);
    }
}
