/*
 * Supplies a dialog's list of text items as styled spans. The selected row shows a check arrow and
 * a blue title, an optional tip row shows a tip marker, and the last row's divider is hidden.
 * setSelectPosition and setTipPosition both redraw the list. When the selection moves away from an
 * existing choice, the change is announced once through accessibility the next time the selected
 * row is drawn.
 */
package com.talsanor.common.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.smartlife.R;

public class DialogListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Items kept as spans; the String constructors wrap each string, so getView always sets styled
     * text.
     */
    private final SpannableStringBuilder[] itemSpans;
    /**
     * Picks the divider for each row: BOTTOM or CENTER uses the bottom line, and any other value
     * uses the top line.
     */
    private final int gravity;
    private float letterSpacing = 0f;
    /**
     * -1 means no row is selected; in that state no announcement is queued and no unchecked
     * descriptions are set.
     */
    private int selectPosition = -1;
    private int tipPosition = -1;
    /**
     * Set when the selection moves away from an existing one; getView clears it after announcing.
     */
    private boolean isAnnounce = false;

    public DialogListAdapter(Context context, SpannableStringBuilder[] spans, int gravity) {
        mContext = context;
        itemSpans = spans;
        this.gravity = gravity;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies each string into its own span; items must not be null.
     */
    public DialogListAdapter(Context context, String[] items, int gravity, float letterSpacing) {
        mContext = context;
        this.gravity = gravity;
        this.letterSpacing = letterSpacing;
        mInflater = LayoutInflater.from(context);
        itemSpans = new SpannableStringBuilder[items.length];
        for (int i = 0; i < items.length; i++) {
            itemSpans[i] = new SpannableStringBuilder(items[i]);
        }
    }

    public DialogListAdapter(Context mContext, String[] items, int gravity) {
        this(mContext, items, gravity, 0f);
    }

    /**
     * Example: a first call from -1 to 2 selects silently, and a later call from 2 to 4 sets
     * isAnnounce, so the redraw speaks the checked state.
     */
    public void setSelectPosition(int position) {
        // 已有选中项时，变更选中需要无障碍播报
        if (selectPosition != -1){
            isAnnounce = true;
        }
        initSelectPosition(position);
    }
    /**
     * Sets the selection without any announcement, as for an initial value, then redraws.
     */
    public void initSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only one row can show the tip; -1, or any position outside the list, shows none.
     */
    public void setTipPosition(int position) {
        tipPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemSpans.length;
    }

    /**
     * Returns the item's plain text, without its styling.
     */
    @Override
    public String getItem(int position) {
        return itemSpans[position].toString();
    }

    private SpannableStringBuilder getItemSpan(int position) {
        return itemSpans[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its views in the tag only when no recycled view is given; the
        // divider choice is fixed at that point from gravity.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_dialog_list, null);
            holder.item_arrow = convertView.findViewById(R.id.dialog_item_arrow);
            holder.item_tip = convertView.findViewById(R.id.dialog_item_tip);
            holder.item_title = convertView.findViewById(R.id.dialog_item_title);
            if (gravity == Gravity.BOTTOM || gravity == Gravity.CENTER) {
                holder.item_line = convertView.findViewById(R.id.dialog_item_line_bottom);
            } else {
                holder.item_line = convertView.findViewById(R.id.dialog_item_line_top);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (selectPosition == position) {
            // In right-to-left layouts the arrow is turned 180 degrees so it points the other way.
            if (PhoneState.isRTL(mContext.getResources())) {
                holder.item_arrow.setRotation(180);
            }
            holder.item_arrow.setVisibility(View.VISIBLE);
            holder.item_arrow.setContentDescription(mContext.getString(R.string.des_checked));
            holder.item_title.setTextColor(ContextCompat.getColor(mContext, R.color.blue_base));
            // Speaks only on the first draw of the selected row after the flag is set; clearing it
            // keeps later redraws silent.
            if (isAnnounce){
                isAnnounce = false;
                parent.announceForAccessibility(mContext.getString(R.string.des_checked));
            }
        } else {
            holder.item_arrow.setVisibility(View.INVISIBLE);
            // Unchecked descriptions are set only once some row is selected, so a list with no
            // selection has no check-state text.
            if (selectPosition != -1){
                holder.item_arrow.setContentDescription(mContext.getString(R.string.des_unchecked));
            }
            holder.item_title.setTextColor(ContextCompat.getColor(mContext, R.color.black_80));
        }

        if (tipPosition == position) {
            holder.item_tip.setVisibility(View.VISIBLE);
        } else {
            holder.item_tip.setVisibility(View.GONE);
        }

        // For the last row, position + 1 equals the count (row 4 of 5, for example), so its
        // divider is hidden.
        if (position + 1 >= getCount()) {
            holder.item_line.setVisibility(View.GONE);
        } else {
            holder.item_line.setVisibility(View.VISIBLE);
        }


        holder.item_title.setText(getItemSpan(position));

        return convertView;
    }

    private static class ViewHolder {
        ImageView item_arrow;
        View item_line;
        View item_tip;
        TextView item_title;
    }
}
