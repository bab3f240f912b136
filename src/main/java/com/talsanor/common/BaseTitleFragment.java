/*
 * Fragment base that wraps a view in a TitleBar and receives its button clicks. The start button
 * navigates up in the nav graph and finishes the activity when there is nothing to go back to. The
 * end buttons do nothing until a subclass overrides them.
 */
package com.talsanor.common;

import android.view.View;

import com.talsanor.common.widget.TitleBar;

public abstract class BaseTitleFragment extends BaseFragment implements TitleBar.OnTitleBarClickListener {

    private TitleBar titleBar;

    /**
     * Registers this fragment as the click listener and calls initTitleBar, so getTitleBar is
     * non-null inside it. It returns the title bar's root layout instead of the view that was
     * passed in.
     */
    protected View addTitleBar(View view) {
        titleBar = new TitleBar(view);
        titleBar.setOnTitleBarClickListener(this);

        initTitleBar();

        return titleBar.getRootLayout();
    }

    protected abstract void initTitleBar();

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onStartClick() {
        // Finishes with the slide-out-right transition when there is no NavController, or when
        // navigateUp returns false because the back stack has nothing to pop.
        if (getNavController() == null) {
            finishOutRight();
        }else if (!getNavController().navigateUp()) {
            finishOutRight();
        }
    }

    @Override
    public void onEndClick() {

    }

    @Override
    public void onEndSecondClick() {

    }
}
