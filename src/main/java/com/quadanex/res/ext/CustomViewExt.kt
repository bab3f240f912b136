/*
 * View setup helpers whose init functions return their receiver for chaining, plus a helper that
 * hides an activity's soft keyboard.
 */
package com.quadanex.res.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.control.R

/**
 * RV 相关
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManger
    // Lets the list skip relayouts on item changes, which assumes its own size never depends on
    // content.
    this.setHasFixedSize(true)
    this.adapter = bindAdapter
    // Passing false stops the list joining nested scrolling in a scrolling parent.
    this.isNestedScrollingEnabled = isScroll
    return this
}

/**
 * Toolbar 相关
 */
fun Toolbar.init(
    titleStr: String = ""
): Toolbar {
    // The toolbar layout must contain a txt_title TextView, or this assignment throws a
    // NullPointerException.
    this.findViewById<TextView>(R.id.txt_title).text = titleStr
    return this
}

//返回关闭图片
fun Toolbar.initClose(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_close_blue,
    onBack: (Toolbar) -> Unit
): Toolbar {
    this.findViewById<TextView>(R.id.txt_title).text = titleStr
    this.setNavigationIcon(backImg)
    this.setNavigationOnClickListener { onBack(this) }
    return this
}

//隐藏软键盘
fun hideSoftKeyboard(activity: Activity?) {
    if (activity?.currentFocus != null) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
