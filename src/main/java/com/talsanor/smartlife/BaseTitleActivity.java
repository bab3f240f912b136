/*
 * Activity base that wraps every content layout or view in a TitleBar and receives its clicks. The
 * start button finishes with the slide-out-right transition, and the end buttons do nothing until
 * a subclass overrides them.
 */
package com.talsanor.smartlife;

import android.view.View;

import com.talsanor.common.widget.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

    private TitleBar titleBar;

    @Override
    public void setContentView(int layoutResID) {
        // The TitleBar root goes through BaseActivity's setContentView(View), which calls
        // initView. titleBar is already set then, but the click listener is only attached
        // afterwards.
        titleBar = new TitleBar(this, layoutResID);
        super.setContentView(titleBar.getRootLayout());
        titleBar.setOnTitleBarClickListener(this);
    }

    @Override
    public void setContentView(View view) {
        titleBar = new TitleBar(view);
        super.setContentView(titleBar.getRootLayout());
        titleBar.setOnTitleBarClickListener(this);
    }

    protected TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onStartClick() {
        finishOutRight();
    }

    @Override
    public void onEndClick() {

    }

    @Override
    public void onEndSecondClick() {

    }
}
