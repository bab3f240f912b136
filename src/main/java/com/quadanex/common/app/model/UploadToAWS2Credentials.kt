/*
 * Gives the AWS SDK an access key id and secret key, both read from resp each time they are
 * requested.
 */
package com.quadanex.common.app.model

import com.amazonaws.auth.AWSCredentials
import com.quadanex.common.bean.GetOSSAccessUrlResp

/** 上传文件到AWS授权信息 */
class UploadToAWS2Credentials(private val resp: GetOSSAccessUrlResp) : AWSCredentials {

    override fun getAWSSecretKey(): String {
        return resp.secret
    }

    override fun getAWSAccessKeyId(): String {
        return resp.accessid
    }
}
