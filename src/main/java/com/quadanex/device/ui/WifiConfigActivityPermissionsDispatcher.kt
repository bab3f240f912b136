// Written by hand in the form PermissionsDispatcher's annotation processor generates for
// @RuntimePermissions WifiConfigActivity (the build runs no kapt).
@file:JvmName("WifiConfigActivityPermissionsDispatcher")

package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_INITDATAVIEW: Int = 0

private val PERMISSION_INITDATAVIEW: Array<String> =
    arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

fun WifiConfigActivity.initDataViewWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITDATAVIEW)) {
        this.initDataView()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
        this.onShowRationale(WifiConfigActivityInitDataViewPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }
}

fun WifiConfigActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITDATAVIEW -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                this.initDataView()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITDATAVIEW)) {
                this.onNeverAskAgain()
            } else {
                this.onPermissionDenied()
            }
        }
    }
}

private class WifiConfigActivityInitDataViewPermissionRequest(target: WifiConfigActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<WifiConfigActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITDATAVIEW, REQUEST_INITDATAVIEW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
