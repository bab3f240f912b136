/*
 * A completion callback that takes Unit and does nothing when invoked.
 */
package com.quadanex.common.app.model

object UpLoadAppLogFileOnComplete : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }
}
