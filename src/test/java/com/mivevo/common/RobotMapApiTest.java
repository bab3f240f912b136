/*
 * Drives RobotMapApi with a deflated map file built in the test, then reads the results back from
 * the API getters and from the GlobalRender of its view. setUp attaches the map view to an
 * activity opened through Rm62DevicePage.screen, and close destroys that activity after each test.
 * parse returns only once the view's queue has drained past the parse request, so assertions never
 * race the parsing.
 */
package com.mivevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.prender.GlobalRender;
import com.quadanex.robot.proto.MapDataTest;

import com.quadanex.common.Rm62DevicePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

/** A downloaded RM62 map as ControlMainActivity hands it over: parseMapData(4016, bytes, 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RobotMapApiTest {
    /**
     * Ends the activity opened in setUp, so no screen or dialog carries over into the next test.
     */
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }


    private RobotMapApi api;
    /**
     * Set only by onParseFinish, so it shows whether a parse was accepted.
     */
    private boolean parsed;

    @Before
    public void setUp() {
        // screen() sets the activity up and records it for closeScreens.
        Activity activity = Rm62DevicePage.screen(Robolectric.buildActivity(Activity.class)).get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        api = new RobotMapApi();
        api.initMapView(activity, frame);
        api.setOnParseMapListener(new RobotMapApi.OnParseMapListener() {
            public void onParseFinish() {
                parsed = true;
            }

            public void updateMapFinish() {
            }
        });
    }

    /** Map 7: 4 x 4 cells, rooms 12 and 13, charger at (1, 2) facing 0, path up to pose 5, robot at (5, 5). */
    private static byte[] mapFile() throws IOException {
        // The header's bounds of -0.1 to 0.1 at 0.05 per cell give 0.2 / 0.05 = 4 cells on each
        // side, which matches the sixteen cell bytes. Rooms 12 and 13 take the middle four of
        // those bytes, and each room gets its own name record.
        byte[] map = MapDataTest.message(o -> {
            o.writeByteArray(2, MapDataTest.message(e -> { e.writeInt32(1, 100); e.writeInt32(2, 1234); }));
            o.writeByteArray(3, MapDataTest.message(h -> { h.writeInt32(1, 7); h.writeInt32(2, 4); h.writeInt32(3, 4);
                h.writeFloat(4, -0.1f); h.writeFloat(5, -0.1f); h.writeFloat(6, 0.1f); h.writeFloat(7, 0.1f); h.writeFloat(8, 0.05f); }));
            o.writeByteArray(4, MapDataTest.message(d -> d.writeByteArray(1, new byte[]{-1, -1, -1, -1, -1, 12, 13, -1, -1, 12, 13, -1, -1, -1, -1, -1})));
            o.writeByteArray(7, MapDataTest.message(c -> { c.writeFloat(1, 1f); c.writeFloat(2, 2f); c.writeFloat(3, 0f); }));
            o.writeByteArray(6, MapDataTest.message(h -> { h.writeInt32(1, 5);
                h.writeByteArray(2, MapDataTest.message(p -> { p.writeFloat(2, 0.1f); p.writeFloat(3, 0.1f); })); }));
            o.writeByteArray(8, MapDataTest.message(p -> { p.writeInt32(1, 3); p.writeFloat(3, 5f); p.writeFloat(4, 5f); }));
            o.writeByteArray(12, MapDataTest.message(r -> { r.writeInt32(1, 12); r.writeString(2, "Kitchen"); }));
            o.writeByteArray(12, MapDataTest.message(r -> { r.writeInt32(1, 13); r.writeString(2, "Hall"); }));
        });
        Deflater deflater = new Deflater();
        deflater.setInput(map);
        deflater.finish();
        // The output buffer is larger than the input, which for this small map leaves one deflate
        // call room for the whole stream; copyOf then trims it to the bytes actually written.
        byte[] out = new byte[map.length + 64];
        return java.util.Arrays.copyOf(out, deflater.deflate(out));
    }

    /** Parses on the view's event queue, like the activity, and waits until the queue has run it. */
    private void parse(byte[] bytes) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        api.parseMapData(RobotMapApi.MAP_PUSH_GLOBAL_INFO, bytes, 1);
        // The latch fires only after everything queued before it, so parse returns once the queued
        // parse work has run, or the test fails after 10 seconds.
        api.getGlobalView().queueEvent(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void downloadedMapReachesTheRendererWithTheRobotOnItsChargerWhileCharging() throws Exception {
        // Charging is set before parsing, so the robot is placed from the charger rather than from
        // its reported pose of (5, 5).
        api.setIsCharge(true);
        parse(mapFile());

        assertTrue(parsed);
        assertEquals(7, api.getMapHeadId());
        assertEquals(1234, api.getMapTimeStamp());
        // 16 = 4 x 4 cells from the header.
        assertEquals(16, api.getMapInfo().getMap().length);
        // Kitchen comes first because its room record is written first.
        assertEquals("Kitchen", api.getCleanPlanInfo().getCleanRoomList().get(0).getCleanName());
        GlobalRender render = api.getGlobalView().getGlobleRender();
        // while charging the robot is drawn 0.15 in front of the charger, not at its reported pose
        assertEquals(1.15f, render.getRobotPose()[0] / render.getChargeBasePose()[0], 1e-4f);
        assertEquals(render.getChargeBasePose()[1], render.getRobotPose()[1], 1e-4f);
    }

    @Test
    public void pathPushMovesTheRobotOnlyOnceAMapHasBeenDrawn() throws Exception {
        RobotPoseInfo pose = new RobotPoseInfo();
        pose.setmPoseId(6);
        pose.setmPoseX(1f);
        pose.setmPoseY(0.25f);
        GlobalRender render = api.getGlobalView().getGlobleRender();
        api.parseMapPathData(Collections.singletonList(pose), false, false);
        // Before any map exists the pose is ignored, and the robot's x stays at its initial 0.
        assertEquals(0f, render.getRobotPose()[0], 0f);

        parse(mapFile());
        api.parseMapPathData(Collections.singletonList(pose), false, false);
        // Once a map is drawn, the same pose moves the robot. An x / y of 1 / 0.25 = 4 shows the
        // position follows the pose, whatever scale the renderer applies.
        assertEquals(4f, render.getRobotPose()[0] / render.getRobotPose()[1], 1e-4f);
    }

    @Test
    public void damagedFileAndAnotherMapsFileLeaveTheMapUnchanged() throws Exception {
        // Four arbitrary bytes fail to decode, so onParseFinish never fires and the head id stays
        // at its initial -1.
        parse(new byte[]{1, 2, 3, 4});
        assertFalse(parsed);
        assertEquals(-1, api.getMapHeadId());

        // With the expected map id set to 9, the valid file for map 7 is ignored as well, so no
        // clean plan is built.
        api.setCurrtentMapId(9);
        parse(mapFile());
        assertFalse(parsed);
        assertNull(api.getCleanPlanInfo());
    }

    @Test
    public void roomSelectLimitRefusesAnExtraRoomButLetsOneGo() throws Exception {
        parse(mapFile());
        GlobalRender render = api.getGlobalView().getGlobleRender();
        api.setRoomSelectLimit(1);
        // With a limit of 1, the first room is accepted and a second is refused. Selecting 12
        // again returns false yet frees the slot, as 13 is then accepted.
        assertTrue(render.setSelectRoom(12));
        assertFalse(render.setSelectRoom(13));
        assertFalse(render.setSelectRoom(12));
        assertTrue(render.setSelectRoom(13));
        // -1 removes the limit, so 12 is accepted although 13 is already selected.
        api.setRoomSelectLimit(-1);
        assertTrue(render.setSelectRoom(12));
    }
}
