/*
 * Adds a leftward (START) swipe to the timed-clean rows that reveals a hidden panel instead of
 * removing the row. onChildDraw scrolls the row's content by the swipe distance, capped at the
 * width of the layout_swiped view. clearView scrolls it back to zero, and onSwiped and onMove do
 * nothing, so no data changes.
 */
package com.talsanor.smartlife.robot.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;

public class TimedCleanItemTouchCallback extends ItemTouchHelper.Callback {

    private final TimedCleanAdapter recycleAdapter;

    public TimedCleanItemTouchCallback(TimedCleanAdapter tAdapter) {
        this.recycleAdapter = tAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions, and only START for swipe.
        return makeMovementFlags(0, ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        LogUtil.e("ItemTouchHelper", "clearView");
        // Undoes the scroll from onChildDraw so a reused view starts unshifted.
        viewHolder.itemView.setScrollX(0);
    }

    private final Rect localRect = new Rect();

    /**
     * Does not call super, so ItemTouchHelper's default translation is not applied; the row is
     * scrolled instead.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Needs holders of type BaseRecyclerAdapter.VH whose layout contains layout_swiped.
            View realItemView = ((BaseRecyclerAdapter.VH) viewHolder).getView(R.id.layout_swiped);
            LogUtil.e("ItemTouchHelper", "dX:" + dX);
            // Example with a width of 200: a dX of -120 gives scrollTo(120, 0), and a dX of -250
            // is capped at scrollTo(200, 0). A |dX| exactly equal to the width matches neither
            // branch and leaves the scroll unchanged.
            if (Math.abs(dX) < realItemView.getWidth()) {
                viewHolder.itemView.scrollTo(-(int) dX, 0);
            } else if (Math.abs(dX) > realItemView.getWidth()) {
                viewHolder.itemView.scrollTo(realItemView.getWidth(), 0);
            }
        }
    }

}
