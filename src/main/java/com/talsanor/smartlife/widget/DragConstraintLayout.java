/*
 * Lets the user drag a drawer panel up and down inside a ConstraintLayout. A ViewDragHelper
 * decides which child a gesture captures. Dragging drawerView moves that view directly. Dragging
 * dragRangeView leaves the view in place and moves the drawerTop Guideline percent instead. On
 * finger up, onTouchReleased snaps the guideline fully to 0 or 1, animated with TransitionManager.
 * The setters must run before touches arrive, because drawerView and drawerTop are dereferenced
 * without null checks. isCapture is shared state: the helper callback sets it and onTouchReleased
 * clears it.
 */
package com.talsanor.smartlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.TransitionManager;

public class DragConstraintLayout extends ConstraintLayout {
    /**
     * Created in initialize with dragHelperCallback; interception, touch handling and settling all
     * go through it.
     */
    private ViewDragHelper mDragHelper;
    private Guideline drawerTop;
    private View dragRangeView;
    private View drawerView;
    private View drawerScrollView;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; onTouchReleased subtracts it from
     * the release Y to get the swipe distance.
     */
    private float dy;
    private int touchSlop;
    /**
     * Set once dragRangeView is offered for capture, after which isDragRange accepts any child
     * until the next release clears it.
     */
    private boolean isCapture = false;

    public DragConstraintLayout(Context context) {
        super(context);
        initialize();
    }

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // Field initializers run after super() returns and before the constructor body, so
        // dragHelperCallback is already assigned when this runs.
        mDragHelper = ViewDragHelper.create(this, dragHelperCallback);
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    public void setDragRangeView(View view) {
        dragRangeView = view;
    }

    public void setDrawerTop(Guideline topView) {
        drawerTop = topView;
    }

    public void setDrawerView(View drawerView) {
        this.drawerView = drawerView;
    }

    public void setDrawerScrollView(View view) {
        drawerScrollView = view;
    }

    /**
     * drawerView is accepted on every call; any other child is accepted only while isCapture is
     * set.
     */
    private boolean isDragRange(View child) {
        return isCapture || drawerView == child;
    }

    private final ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Setting the flag before isDragRange makes the range view itself capturable.
            if (child == dragRangeView) {
                isCapture = true;
            }
            return isDragRange(child);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            if (child == dragRangeView) {
                isCapture = true;
            }
            // A nonzero vertical range tells ViewDragHelper that this child may start a vertical
            // drag; 0 blocks it.
            return isDragRange(child) ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returning the current left pins every captured child horizontally.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // For the range view, the child stays put and the guideline follows the finger,
            // clamped to [0,1]; e.g. height 1000, drawer top 400, dy 50 gives 0.45.
            if (child != drawerView) {
                float percent = (float) (drawerView.getTop() + dy) / getHeight();
                percent = percent < 0 ? 0f : percent > 1f ? 1f : percent;
                drawerTop.setGuidelinePercent(percent);
                top = child.getTop();
            } else {
                // The drawer itself may move only between the layout's top (0) and its bottom edge
                // (getHeight()).
                top = top < 0 ? 0 : top > getHeight() ? getHeight() : top;
            }
            return top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dy = ev.getY();
                // When the drawer is fully open and its list is scrolled away from the start,
                // super handles the gesture so the list scrolls instead of the drawer dragging.
                if (drawerScrollView != null && drawerView.getTop() == 0) {
                    if (drawerScrollView instanceof RecyclerView) {
                        RecyclerView recyclerView = (RecyclerView) drawerScrollView;
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0)
                                return super.onInterceptTouchEvent(ev);
                        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            if (((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0)
                                return super.onInterceptTouchEvent(ev);
                        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            // Only the first span's entry is checked; passing null makes the
                            // manager allocate the result array.
                            if (((StaggeredGridLayoutManager) recyclerView.getLayoutManager())
                                    .findFirstCompletelyVisibleItemPositions(null)[0] > 0)
                                return super.onInterceptTouchEvent(ev);
                        }
                    } else if (drawerScrollView instanceof ScrollView) {
                        if (((ScrollView) drawerScrollView).getScrollY() > 0)
                            return super.onInterceptTouchEvent(ev);
                    }
                }
                break;
            // A release seen during interception also snaps the drawer, since onTouchEvent may
            // never receive it.
            case MotionEvent.ACTION_UP:
                onTouchReleased(ev);
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // While the drawer sits part-way, moves are intercepted even when the helper would
                // not, so they reach onTouchEvent and the helper.
                if (!mDragHelper.shouldInterceptTouchEvent(ev)
                        && drawerView.getTop() > 0 && drawerView.getTop() < getHeight()) {
                    return true;
                }
                break;
        }
        // Also feeds ACTION_DOWN to the helper so it can track the gesture from its start.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchReleased(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Continues any helper settle animation, one step per frame, until it reports completion.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private void onTouchReleased(MotionEvent event) {
        // Cleared first, so the next gesture starts with only drawerView capturable.
        isCapture = false;
        if (drawerView.getTop() > 0 && drawerView.getTop() < getHeight()) {
            float dis = event.getY() - dy;
            // The snap threshold is one fifth of the height, e.g. 200 px for a height of 1000.
            int top = getHeight() / 5;
            // Must come before the guideline change so the constraint update is animated.
            TransitionManager.beginDelayedTransition(this);
            // With height 1000: a downward swipe of 250 snaps to 1 and one of 150 snaps to 0; an
            // upward swipe of 150 snaps to 1 and one of 250 snaps to 0.
            if (dis > 0) {
                if (Math.abs(dis) >= top) {
                    drawerTop.setGuidelinePercent(1f);
                } else {
                    drawerTop.setGuidelinePercent(0f);
                }
            } else {
                if (Math.abs(dis) <= top) {
                    drawerTop.setGuidelinePercent(1f);
                } else {
                    drawerTop.setGuidelinePercent(0f);
                }
            }
        }

    }
}
