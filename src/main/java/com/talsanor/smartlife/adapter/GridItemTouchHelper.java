/*
 * Drives long-press drag reordering of the device grid. On each move it calls
 * DeviceManager.changeDeviceIndex with the from and to positions and tells both the grid adapter
 * and the page adapter, so both lists move the same entry. Swiping is turned off, so only dragging
 * happens. An optional listener hears when a drag starts and ends, from onSelectedChanged, and
 * when the dragged item has moved more than 30 pixels on either axis, from onChildDraw.
 */
package com.talsanor.smartlife.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.device.DeviceManager;

public class GridItemTouchHelper extends ItemTouchHelper.Callback {
    private final DeviceGridAdapter recycleViewAdapter;
    private OnSwipeChangeListener onSwipeChangeListener;
    private final DevicePageAdapter pageAdapter;

    public interface OnSwipeChangeListener {
        void onMove();

        void onSwipeStart(View view, int position);

        void onSwiped();
    }

    public OnSwipeChangeListener getOnSwipeChangeListener() {
        return onSwipeChangeListener;
    }

    public void setOnSwipeChangeListener(OnSwipeChangeListener onSwipeChangeListener) {
        this.onSwipeChangeListener = onSwipeChangeListener;
    }

    public GridItemTouchHelper(DeviceGridAdapter adapter, DevicePageAdapter pageAdapter) {
        super();
        this.recycleViewAdapter = adapter;
        this.pageAdapter = pageAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed for dragging in a grid; the swipe flags are 0, so
        // ItemTouchHelper never swipes an item and onSwiped stays empty.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LogUtil.e("onSelectedChanged", "viewHolder:" + viewHolder.getLayoutPosition() + ",target:" + target.getLayoutPosition());
        // Asks the parent view not to intercept touch events, so the drag gesture keeps reaching
        // this RecyclerView.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        int fromPosition = viewHolder.getBindingAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getBindingAdapterPosition();//得到目标ViewHolder的position
        // The device order is changed before the adapters are notified, so any rebind after
        // notifyItemMoved reads the new order; the same two positions are used for both adapters.
        DeviceManager.Instance().changeDeviceIndex(fromPosition, toPosition);
        recycleViewAdapter.notifyItemMoved(fromPosition, toPosition);
        pageAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        LogUtil.e("onSelectedChanged", "actionState:" + actionState);
        if (onSwipeChangeListener != null) {
            // Any non-idle state counts as a start; the return to ACTION_STATE_IDLE when the item
            // is dropped is reported as onSwiped. On idle, ItemTouchHelper passes a null view
            // holder, which is why only the non-idle branch reads it.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                onSwipeChangeListener.onSwipeStart(viewHolder.itemView, viewHolder.getLayoutPosition());
            } else {
                onSwipeChangeListener.onSwiped();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The listener fires once the offset passes 30 pixels in any direction, for example dX =
        // -31; dX = 25 with dY = 10 does not. It can fire again on each later frame of the drag.
        if (dX > 30 || dY > 30 || dX < -30 || dY < -30) {
            if (onSwipeChangeListener != null) {
                onSwipeChangeListener.onMove();
            }
        }
    }
}
