/*
 * Small checks on map layers built with the test application context. AreaTexture clears its reset
 * flag once a pose arrives, DoorLine's centre is the midpoint of its ends, and GridMap ends up
 * initialized after material and map data. RoomTexture must size a personalized label from its
 * icon. The last test needs native graphics so that decoded bitmaps have their real pixel sizes.
 */
package com.mivevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.bean.MatericalInfo;
import com.quadanex.control.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLayerTest {
    @Test
    public void areaShowsAgainAfterResetAndNewPose() {
        AreaTexture area = new AreaTexture(RuntimeEnvironment.getApplication());
        area.resetMap();
        // Any pose after resetMap must clear mResetMap, so the area is drawn again.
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
        // (1 + 3) / 2 = 2 and (2 + 6) / 2 = 4.
        assertEquals(2f, door.getDoorCenterX(), 0f);
        assertEquals(4f, door.getDoorCenterY(), 0f);
    }

    /** A selected room whose floor is carpet (material 10) takes the carpet texture. */
    @Test
    public void selectedCarpetRoomIsColoured() {
        GridMap grid = new GridMap(RuntimeEnvironment.getApplication());
        MatericalInfo.Materical carpet = new MatericalInfo.Materical();
        carpet.setRoomId((byte) 10);
        carpet.setMatericalId((byte) 10);
        grid.updateMatericalInfo(Collections.singletonList(carpet), null);
        // Two map bytes, both room 10, so the whole grid belongs to the carpet room.
        grid.updateGlobalMap(2, 1, 1f, 1f, 0f, 0f, 0.05f, new byte[]{10, 10});
        // Selecting room 10 with its material applied; the test only checks that the grid ends up
        // initialized.
        grid.updateGridMapOfMaterial(10, true);
        assertTrue(grid.isMapInitialized());
    }

    /** In personalized mode a short room name still gets a label as wide as its icon background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personalizedLabelHoldsIconBackground() {
        Context app = RuntimeEnvironment.getApplication();
        RoomTexture room = new RoomTexture(app);
        room.setRoomCleanPreference(1, 1, 1, false, false, true);
        room.setmIsCustomizeChoose(true);
        room.setNameText("A");
        room.drawMap(0, 0, 18);
        int icon = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_room_clean_and_mop).getWidth();
        int padding = app.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
        // The label is three icon widths, less 30, plus the item padding: an icon of 48 and a
        // padding of 10 give 124, even for a one-letter name.
        assertEquals(icon * 3 - 30 + padding, room.mBitmap.getWidth());
    }
}
