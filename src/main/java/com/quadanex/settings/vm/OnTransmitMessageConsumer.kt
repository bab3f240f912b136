/*
 * Singleton (Unit) -> Unit callback that ignores its argument and does nothing.
 */
package com.quadanex.settings.vm

internal object OnTransmitMessageConsumer : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        /* 空消费回调 */

    }
}
