package com.talsanor.smartlife.robot.ui.cleanRecord;

import static com.talsanor.smartlife.robot.AliRobots.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.AliRobots;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;
import com.talsanor.smartlife.robot.protocol.RM60Protocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AliRobot;
import standin.AliStorage;

/** Job "clean records": an RM60 run that ends on the dock is listed from storage with the totals, its record shows with its map, and deleting it removes it. */
@RunWith(RobolectricTestRunner.class)
public class AliCleanRecordActivityTest {

    @After
    public void forgetArea() {
        AreaUtils.setSelectArea(null);
    }

    @Test
    public void listsOpensAndDeletes() throws Exception {
        AliRobot robot = AliRobots.select("a1D2MXj9tyB", "RM60SN0001");
        AliRobots.chooseArea();
        JSONObject full = new JSONObject();
        full.put("StartMode", 0);
        robot.invokeService("StartClean", full);
        int runs = (Integer) robot.value("RunTimes");
        // docked as the app docks an RM60 (its work mode set): the run ends and is recorded
        ((RM60Protocol) AliDeviceManage.of().getProtocol(robot.iotId)).startCharge();
        settle(() -> Integer.valueOf(runs + 1).equals(robot.value("RunTimes")), 60);

        AliCleanRecordActivity list = Robolectric.buildActivity(AliCleanRecordActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.listView);
        settle(() -> rows.getAdapter().getItemCount() > 0, 60);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        android.widget.TextView total = list.findViewById(R.id.v_all_clean_num);
        // The app parses each read and report on its thread pool, so a read of the robot sent before the dock (the
        // device list's) may land after its report: the robot screen, from which the list opens, reads it again.
        for (long end = System.currentTimeMillis() + 60_000; !String.valueOf(runs + 1).contentEquals(total.getText()) && System.currentTimeMillis() < end; ) {
            AliDeviceManage.of().getProperties(robot.iotId);
            settle(() -> String.valueOf(runs + 1).contentEquals(total.getText()), 3);
        }
        assertEquals(String.valueOf(runs + 1), total.getText().toString());
        settle(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        CleanRecordModel record = (CleanRecordModel) open.getSerializableExtra("data");
        assertTrue(record.getTitle().startsWith(list.getString(R.string.clean_type_full_sub)));

        AliCleanRecordDetailActivity detail = Robolectric.buildActivity(AliCleanRecordDetailActivity.class, open).setup().visible().get();
        settle(() -> FileUtil.fileIsExists(FileUtil.PATH_CLEAN + record.getFileName()), 60);
        assertTrue(FileUtil.fileIsExists(FileUtil.PATH_CLEAN + record.getFileName()));
        detail.onEndClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
        settle(detail::isFinishing, 60);
        assertNull(AliStorage.get().object(AliStorage.DEVICE_BUCKET, record.getFileName()));
    }
}
