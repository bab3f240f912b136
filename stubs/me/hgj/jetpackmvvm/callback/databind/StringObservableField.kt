/*
 * Stand-in for JetpackMvvm's StringObservableField (me.hgj.jetpackmvvm.callback.databind): an
 * ObservableField of String whose get() is never null.
 */
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
