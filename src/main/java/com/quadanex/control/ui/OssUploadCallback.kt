/*
 * Once an access URL response arrives, asks the owner's view model to upload the file at its
 * zipPath to OSS.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.GetOSSAccessUrlResp

class OssUploadCallback(private val owner: ControlMainActivity) : (GetOSSAccessUrlResp) -> Unit {
    override fun invoke(accessUrlResp: GetOSSAccessUrlResp) {
        owner.mViewModel.uploadFileToOSS(accessUrlResp, owner.mViewModel.zipPath)
    }
}
