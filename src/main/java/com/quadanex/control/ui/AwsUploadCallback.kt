/*
 * Once an access URL response arrives, asks the owner's view model to upload the file at its
 * zipPath to AWS.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.GetOSSAccessUrlResp

class AwsUploadCallback(private val owner: ControlMainActivity) : (GetOSSAccessUrlResp) -> Unit {
    override fun invoke(accessUrlResp: GetOSSAccessUrlResp) {
        owner.mViewModel.uploadToAWS(accessUrlResp, owner.mViewModel.zipPath)
    }
}
