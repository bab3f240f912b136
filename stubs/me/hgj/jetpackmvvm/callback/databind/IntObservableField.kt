/*
 * Stand-in for JetpackMvvm's IntObservableField (me.hgj.jetpackmvvm.callback.databind): an ObservableField
 * of Int whose get() is never null.
 */
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get() ?: 0
}
