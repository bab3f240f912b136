/*
 * Object-singleton zero-argument callback whose invoke body is intentionally empty.
 */
package com.quadanex.settings.vm

internal object VoiceDownloadStateNoOp : () -> Unit {
    override fun invoke() {
        /* 空回调 */
    }
}
