/*
 * Reads the map from the first nearby robot's DevMapSend property, the first string of its value
 * array, into LaserMapBean, then checks MapUtil and LaserMapView against it. A complete map
 * decodes to one byte per cell and has auto areas. Halving its map string makes decodeMap return
 * null and hasAutoAreas false. The view test waits on the view's processMap thread to see that a
 * map that cannot be decoded clears isInitMap and the next map is still taken.
 */
package com.talsanor.smartlife.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import standin.AliCloud;

/** The map an Ali robot sends in DevMapSend, read the way the protocols and MapUtil read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RobotMapDecodeTest {

    private LaserMapBean robotMap() {
        JSONObject props = AliCloud.get().nearbyRobots().get(0).propertiesJson();
        String raw = props.getJSONObject("DevMapSend").getJSONArray("value").getString(0);
        return BeanUtil.toBean(raw, LaserMapBean.class);
    }

    @Test
    public void mapCellsAndRoomsDecode() {
        LaserMapBean map = robotMap();
        byte[] cells = MapUtil.decodeMap(map);
        // One byte per cell: a map 100 wide and 80 high would give 8000 bytes.
        assertEquals(map.data.width * map.data.height, cells.length);
        assertTrue(MapUtil.hasAutoAreas(map));
    }

    @Test
    public void damagedMapGivesNoCells() {
        LaserMapBean map = robotMap();
        // Keeping only the first half of the encoded string is enough for decoding to fail.
        map.data.map = map.data.map.substring(0, map.data.map.length() / 2);
        assertNull(MapUtil.decodeMap(map));
        assertFalse(MapUtil.hasAutoAreas(map));
    }

    /** A map that cannot be decoded ends the loading icon, and the next map is still drawn. */
    @Test
    public void damagedMapLeavesViewReadyForNext() throws Exception {
        LaserMapView view = new LaserMapView(RuntimeEnvironment.getApplication());
        // Gives the view a 1000 by 1000 size before any map is added.
        view.layout(0, 0, 1000, 1000);
        // processMap is private, so it is read by reflection; it is read again after each
        // addPointMap, so each join waits on the thread the field holds at that point.
        Field worker = LaserMapView.class.getDeclaredField("processMap");
        worker.setAccessible(true);
        LaserMapBean damaged = robotMap();
        damaged.data.map = damaged.data.map.substring(0, damaged.data.map.length() / 2);
        view.addPointMap(damaged);
        ((Thread) worker.get(view)).join(5000);
        assertFalse(view.isInitMap);
        LaserMapBean next = robotMap();
        view.addPointMap(next);
        ((Thread) worker.get(view)).join(5000);
        // assertSame requires the very object passed in, not an equal copy.
        assertSame(next, view.laserMapBean);
    }
}
