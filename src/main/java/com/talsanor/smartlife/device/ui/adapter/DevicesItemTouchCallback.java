/*
 * Lets the user reorder DevicesRecycleAdapter rows by dragging up or down. Each step of a drag is
 * passed to moveData. The held row gets a background color, which is reset when the row is
 * released.
 */
package com.talsanor.smartlife.device.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;

public class DevicesItemTouchCallback extends ItemTouchHelper.Callback {
    private final DevicesRecycleAdapter recycleAdapter;

    public DevicesItemTouchCallback(DevicesRecycleAdapter recycleAdapter) {
        this.recycleAdapter = recycleAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so rows can only be dragged, not swiped away.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Binding adapter positions are read at each step, so moveData receives where the row is
        // now and where it is going.
        int sourcePos = source.getBindingAdapterPosition();
        int targetPos = target.getBindingAdapterPosition();
        recycleAdapter.moveData(sourcePos, targetPos);
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The cast assumes every holder in this list is a BaseRecyclerAdapter.VH; the color is
            // applied only in non-idle states, because the holder can be null when idle.
            BaseRecyclerAdapter.VH holder = (BaseRecyclerAdapter.VH) viewHolder;
            holder.itemView.setBackgroundColor(0x1A000000);
        }

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        BaseRecyclerAdapter.VH holder = (BaseRecyclerAdapter.VH) viewHolder;
        holder.itemView.setBackgroundColor(0x00000000);
        int pos = viewHolder.getBindingAdapterPosition();
        // Rebinding the row at its final position lets convert put back its selection background,
        // which setBackgroundColor replaced.
        recycleAdapter.notifyItemChanged(pos);
    }
}
