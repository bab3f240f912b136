package com.quadanex.control.vm

/**
 * A single shared function object whose invocation does nothing and publishes nothing.
 */
internal object GetPreferenceNoopCommand : () -> Unit {
    override fun invoke() {}
}
