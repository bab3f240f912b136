/*
 * Listener for the warning tip dialog; both buttons do nothing.
 */
package com.quadanex.control.ui

import com.quadanex.res.dialog.WarningCenterTipDialog

internal class GoBackTipListener : WarningCenterTipDialog.OnButtonClickListener {
    override fun onCancel() {
    }

    override fun onOK() {
    }
}
