/*
 * Shows a list of labels as a looping wheel by having the adapter repeat them LOOP times and
 * sizing each row to the view height divided by wheelSize. showSelection scrolls the underlying
 * list so the chosen label sits in the middle row, starting from the middle copy of the repeats. A
 * scroll listener re-fades the rows on every scroll step, and settle runs when scrolling stops.
 * settle first snaps to a whole row, then reports the middle label to the listener when it differs
 * from the last one reported. mSelection and mReported are shared by setSelection, showSelection
 * and settle.
 */
package com.quadanex.res.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.control.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker that loops: the labels repeat endlessly, wheelSize rows are visible and the
 * middle one is the selection. After a fling the wheel settles on the nearest row and reports it.
 * Rows further from the middle fade by alphaGradual per row.
 */
public class CycleWheelView extends ListView {
    /** How many times the labels are repeated, so the wheel can turn far either way. */
    private static final int LOOP = 1000;

    private List<String> mLabels = new ArrayList<>();
    private int mWheelSize = 5;
    private float mAlphaGradual = 0.7f;
    /**
     * Index into mLabels of the middle row; showSelection wraps it into range with floorMod, and
     * settle overwrites it after every snap.
     */
    private int mSelection;
    /**
     * Last index handed to the listener; starting at -1 makes the first settled row report even
     * when it is index 0.
     */
    private int mReported = -1;
    private WheelItemSelectedListener mListener;
    private final LabelAdapter mAdapter = new LabelAdapter();

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // No dividers, so rows stack exactly itemHeight apart, which settle and refreshAlpha rely
        // on when they divide pixel offsets by itemHeight.
        setDivider(null);
        setDividerHeight(0);
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                refreshAlpha();
            }
        });
    }

    public void setLabels(List<String> labels) {
        // Copied, so later changes to the caller's list do not reach the adapter; null becomes an
        // empty wheel.
        mLabels = labels == null ? new ArrayList<>() : new ArrayList<>(labels);
        mAdapter.notifyDataSetChanged();
        showSelection();
    }

    /** Visible rows; must be odd and at least 3 so one row is in the middle. */
    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new CycleWheelViewException("wheel size must be an odd number >= 3");
        }
        mWheelSize = wheelSize;
        mAdapter.notifyDataSetChanged();
        showSelection();
    }

    public void setAlphaGradual(float alphaGradual) {
        mAlphaGradual = alphaGradual;
        refreshAlpha();
    }

    /** Selects the label at position (index into the labels) without reporting it. */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        // Marking the index as already reported keeps settle from calling the listener for a
        // choice made in code.
        mReported = position;
        showSelection();
    }

    public int getSelection() {
        return mSelection;
    }

    public String getSelectLabel() {
        return mLabels.isEmpty() ? null : mLabels.get(mSelection);
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mListener = listener;
    }

    private int itemHeight() {
        return getHeight() / mWheelSize;
    }

    private void showSelection() {
        if (mLabels.isEmpty()) return;
        mSelection = Math.floorMod(mSelection, mLabels.size());
        // Uses the middle copy of the LOOP repeats and backs off half the wheel so the label lands
        // in the middle row; with 4 labels, wheel size 5 and selection 1 the first visible row is
        // 500*4+1-2 = 1999, and the middle row 2001 maps to 2001 % 4 = 1.
        int row = (LOOP / 2) * mLabels.size() + mSelection - mWheelSize / 2;
        super.setSelection(row);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height is derived from the view height, so rows are rebound at the new height and
        // the selection is re-applied after the next layout pass.
        if (h != oldh) {
            mAdapter.notifyDataSetChanged();
            post(this::showSelection);
        }
    }

    /** Scrolls the nearest row into the middle, or reports it when it already is there. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null || mLabels.isEmpty()) return;
        int top = first.getTop();
        int height = itemHeight();
        // A row is cut off at the top: with height 100 and top -70 more than half is hidden, so it
        // scrolls 30 forward to bring the next row to the top; with top -30 it scrolls back 30.
        // The idle state that follows calls settle again.
        if (top != 0 && height > 0) {
            smoothScrollBy(-top > height / 2 ? height + top : top, 50);
            return;
        }
        // Rows are aligned here, so the middle row is the first visible row plus half the wheel,
        // folded back into a label index.
        int position = (getFirstVisiblePosition() + mWheelSize / 2) % mLabels.size();
        mSelection = position;
        // Reports only a change, so repeated idle events on the same row stay silent.
        if (position != mReported) {
            mReported = position;
            if (mListener != null) {
                mListener.onItemSelected(position, mLabels.get(position));
            }
        }
    }

    private void refreshAlpha() {
        int middle = getHeight() / 2;
        int height = itemHeight();
        if (height <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Whole rows between this row's centre and the view's centre; alpha is alphaGradual to
            // that power, so with 0.7 the middle row gets 1, the next 0.7 and two rows away 0.49.
            int rows = Math.abs((child.getTop() + child.getBottom()) / 2 - middle) / height;
            child.setAlpha((float) Math.pow(mAlphaGradual, rows));
        }
    }

    private class LabelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero labels give zero rows, so getItem is never asked to take a position modulo
            // zero.
            return mLabels.size() * LOOP;
        }

        @Override
        public String getItem(int position) {
            return mLabels.get(position % mLabels.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cyclewheel, parent, false);
                // Centring is added once when the row is inflated, and recycled rows keep the
                // rule. The cast needs the label's parent in item_cyclewheel to be a
                // RelativeLayout.
                TextView label = convertView.findViewById(R.id.tv_label_item_wheel);
                ((RelativeLayout.LayoutParams) label.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            // Before the first layout the height is 0, so the inflated size is kept until
            // onSizeChanged rebinds the rows.
            if (itemHeight() > 0) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
            }
            ((TextView) convertView.findViewById(R.id.tv_label_item_wheel)).setText(getItem(position));
            return convertView;
        }
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String message) {
            super(message);
        }
    }
}
