/*
 * A singleton function from Unit to Unit whose invoke does nothing.
 */
package com.quadanex.common.app.model

object AwsDownloadDoneCallback: (Unit) -> Unit  {
    override fun invoke(it: Unit) {
    }
}
