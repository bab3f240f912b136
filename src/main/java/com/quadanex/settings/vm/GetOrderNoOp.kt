/*
 * Singleton zero-argument callback whose invoke does nothing at all.
 */
package com.quadanex.settings.vm

internal object GetOrderNoOp : () -> Unit {
    override fun invoke() {
        /* 空回调 */
    }
}
