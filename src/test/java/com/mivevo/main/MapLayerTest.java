package com.mivevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLayerTest {
    @Test
    public void areaShowsAgainAfterResetAndNewPose() {
        AreaTexture area = new AreaTexture(RuntimeEnvironment.getApplication());
        area.resetMap();
        area.processPose(new float[]{0, 0, 0, 0.8f, 0.8f, 0.8f, 0.8f, 0});
        assertFalse(area.mResetMap);
    }

    @Test
    public void doorCenterIsMidpoint() {
        DoorLine door = new DoorLine(RuntimeEnvironment.getApplication());
        door.setDoorStartX(1f);
        door.setDoorStartY(2f);
        door.setDoorEndX(3f);
        door.setDoorEndY(6f);
        assertEquals(2f, door.getDoorCenterX(), 0f);
        assertEquals(4f, door.getDoorCenterY(), 0f);
    }
}
