package com.talsanor.smartlife.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertEquals(map.data.width * map.data.height, cells.length);
        assertTrue(MapUtil.hasAutoAreas(map));
    }

    @Test
    public void damagedMapGivesNoCells() {
        LaserMapBean map = robotMap();
        map.data.map = map.data.map.substring(0, map.data.map.length() / 2);
        assertNull(MapUtil.decodeMap(map));
        assertFalse(MapUtil.hasAutoAreas(map));
    }
}
