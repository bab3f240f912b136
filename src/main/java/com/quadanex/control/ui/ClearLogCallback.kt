/*
 * Ignores its string argument and deletes both the app log directory and the view model's zip
 * path.
 */
package com.quadanex.control.ui

import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU

class ClearLogCallback(private val owner: ControlMainActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        FileU.deleteDir(FileLogUtils.appLogPath)
        FileU.deleteDir(owner.mViewModel.zipPath)
    }
}
