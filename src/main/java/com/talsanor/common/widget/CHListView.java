/*
 * A ListView whose measured height can be capped or left unbounded. When scrollable is false it is
 * measured as tall as its content allows, so every row is laid out. Otherwise, with maxShowItems
 * set and more items than that, the height is capped at that many rows plus half a row. Both
 * setters request a new layout so the new rule applies.
 */
package com.talsanor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CHListView extends ListView {

    /**
     * 控件最多显示的 item 数
     */
    private int maxShowItems = 0;
    private boolean scrollable = true;

    public CHListView(Context context) {
        super(context);
    }

    public CHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!scrollable) {
            // The size is shifted right by two bits because the top two bits of a measure spec
            // hold its mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else if (maxShowItems > 0 && getAdapter() != null && getAdapter().getCount() > maxShowItems) {
            // The first row is measured unconstrained and its height is taken as the height of
            // every row.
            View view = getAdapter().getView(0, null, this);
            view.measure(0, 0);
            int h1 = view.getMeasuredHeight();
            // E.g. row height 50, three items, divider 1 and no padding give 150 + 25 + 2 = 177;
            // the extra half row hints that more items can be scrolled to.
            int maxHeight = h1 * maxShowItems + h1 / 2 + getDividerHeight() * (maxShowItems - 1) + getPaddingTop() + getPaddingBottom();
            // The cap only ever lowers the parent's offered size and never enlarges it.
            if (MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        this.requestLayout();
    }

    public void setMaxShowItems(int maxShowItems) {
        this.maxShowItems = maxShowItems;
        requestLayout();
    }
}
