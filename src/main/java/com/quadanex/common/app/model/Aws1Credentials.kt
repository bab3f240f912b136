/*
 * Adapts a GetOSSAccessUrlResp to the AWS SDK's AWSSessionCredentials interface, returning its
 * accessid and secret as key pair and an empty session token.
 */
package com.quadanex.common.app.model

import com.amazonaws.auth.AWSSessionCredentials
import com.quadanex.common.bean.GetOSSAccessUrlResp

class Aws1Credentials(private val resp: GetOSSAccessUrlResp) : AWSSessionCredentials {
    override fun getAWSAccessKeyId(): String {
        return resp.accessid
    }

    override fun getAWSSecretKey(): String {
        return resp.secret
    }

    override fun getSessionToken(): String {
        return ""
    }

}
