/*
 * Does nothing when invoked with a Unit result; serves as a placeholder callback.
 */
package com.quadanex.settings.ui

internal object AreaEditOkCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {}
}
