/*
 * Stand-in for JetpackMvvm's ext.view functions (me.hgj.jetpackmvvm.ext.view), not served by a registry.
 */
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
