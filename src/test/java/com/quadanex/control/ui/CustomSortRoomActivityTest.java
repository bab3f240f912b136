/*
 * Checks the room order screen without touch gestures. Three CustomBean rooms with ids 1 to 3 go
 * in through the CustomList extra. The drag listener is read by reflection from the screen's
 * adapter's draggable module and called directly, in start then end pairs. Back returns the new
 * order in the result intent.
 */
package com.quadanex.control.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.mivevo.bean.CustomBean;
import com.quadanex.common.IotAppTest;
import com.quadanex.common.Rm62DevicePage;
import com.quadanex.control.adapter.CustomRoomSortAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Room order screen: dragging the first room onto the third moves it there, and back returns the new order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IotAppTest.App.class)
public class CustomSortRoomActivityTest {
    @After
    public void close() {
        Rm62DevicePage.closeScreens();
    }

    @Test
    public void dragMovesRoomAndBackReturnsOrder() throws Exception {
        ArrayList<CustomBean> rooms = new ArrayList<>();
        for (String n : new String[]{"Hall", "Kitchen", "Bedroom"}) {
            CustomBean b = new CustomBean();
            b.setRoomId(rooms.size() + 1);
            b.setRoomName(n);
            rooms.add(b);
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CustomSortRoomActivity.class).putExtra("CustomList", rooms);
        CustomSortRoomActivity a = Rm62DevicePage.screen(Robolectric.buildActivity(CustomSortRoomActivity.class, in)).visible().get();

        // Both customRoomSortAdapter and mOnItemDragListener are private, hence setAccessible;
        // renaming either field breaks the test at getDeclaredField.
        Field f = CustomSortRoomActivity.class.getDeclaredField("customRoomSortAdapter");
        f.setAccessible(true);
        BaseDraggableModule drag = ((CustomRoomSortAdapter) f.get(a)).getDraggableModule();
        Field l = BaseDraggableModule.class.getDeclaredField("mOnItemDragListener");
        l.setAccessible(true);
        OnItemDragListener listener = (OnItemDragListener) l.get(drag);
        // The holder arguments are null, which works only while the screen's listener uses just
        // the positions.
        listener.onItemDragStart(null, 0);
        listener.onItemDragEnd(null, -1); // no drop position: order kept
        listener.onItemDragStart(null, 0);
        // Moving index 0 to 2 in [Hall, Kitchen, Bedroom] gives [Kitchen, Bedroom, Hall], the
        // order asserted below.
        listener.onItemDragEnd(null, 2);

        a.onBackPressed();
        // Back, with no separate save button, is what sets RESULT_OK and the CustomList extra
        // here.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        @SuppressWarnings("unchecked")
        List<CustomBean> out = (List<CustomBean>) shadowOf(a).getResultIntent().getSerializableExtra("CustomList");
        assertEquals("Kitchen", out.get(0).getRoomName());
        assertEquals("Bedroom", out.get(1).getRoomName());
        assertEquals("Hall", out.get(2).getRoomName());
    }
}
