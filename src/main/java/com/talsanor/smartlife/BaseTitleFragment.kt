/*
 * Wraps a fragment's content view in a TitleBar. addTitleBar creates the bar, registers this
 * fragment for clicks and then calls initTitleBar, so getTitleBar is usable only after
 * addTitleBar. The start button navigates up, or finishes the activity when there is nothing to
 * pop.
 */
package com.talsanor.smartlife

import android.view.View
import com.talsanor.common.widget.TitleBar

abstract class BaseTitleFragment : BaseFragment(), TitleBar.OnTitleBarClickListener {
    private lateinit var titleBar: TitleBar
    protected fun getTitleBar(): TitleBar {
        return titleBar
    }

    protected fun addTitleBar(contentView: View): View {
        titleBar = TitleBar(window, contentView)
        getTitleBar().setOnTitleBarClickListener(this)
        initTitleBar()
        return getTitleBar().rootLayout
    }

    protected abstract fun initTitleBar()
    override fun onStartClick() {
        if (!navController.navigateUp()) {
            finishOutRight()
        }
    }

    override fun onEndClick() {}
    override fun onEndSecondClick() {}
}
