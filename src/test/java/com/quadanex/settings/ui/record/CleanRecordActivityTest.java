package com.quadanex.settings.ui.record;

import static com.quadanex.common.Rm62DevicePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.common.device.IotBase;
import com.quadanex.settings.bean.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/** A clean run on the robot shows in the record list with its time; its record map downloads and parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class CleanRecordActivityTest {
    @Test
    public void cleanRunListedWithItsMap() throws Exception {
        Rm62DevicePage.open();
        BlockingQueue<Integer> done = new ArrayBlockingQueue<>(1);
        IotBase.INSTANCE.setDeviceCleanListener((code, data) -> done.add(code));
        long start = System.currentTimeMillis() / 1000;
        IotBase.INSTANCE.deviceClean("user-1", Rm62DevicePage.SN, 1, 0);
        waitFor(() -> !done.isEmpty());
        Thread.sleep(2100);
        Rm62DevicePage.open(); // its stop ends the run

        CleanRecordActivity list = Robolectric.buildActivity(CleanRecordActivity.class).setup().get();
        List<RecordBean> shown = list.getRecordListAdapter().getData();
        waitFor(() -> !shown.isEmpty());
        RecordBean run = shown.get(0); // newest first
        assertTrue(run.getRecordStartTime() >= start);
        assertTrue(run.getRecordUseTime() >= 2);
        assertEquals(run.getRecordUseTime() * 2, run.getRecordCleanArea());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), CleanRecordDetailActivity.class).putExtra("RecordBean", run);
        CleanRecordDetailActivity detail = Robolectric.buildActivity(CleanRecordDetailActivity.class, i).setup().get();
        waitFor(() -> detail.getRobotMapApi().getMapHeadId() == 1);
    }
}
