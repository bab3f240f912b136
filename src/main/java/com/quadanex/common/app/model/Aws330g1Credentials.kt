/*
 * Wraps a GetOSSAccessUrlResp as AWS SDK session credentials, reading the key id and secret from
 * accessid and secret on each call; the session token is empty.
 */
package com.quadanex.common.app.model

import com.amazonaws.auth.AWSSessionCredentials
import com.quadanex.common.bean.GetOSSAccessUrlResp

class Aws330g1Credentials(private val resp: GetOSSAccessUrlResp) : AWSSessionCredentials {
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
