package com.talsanor.smartlife.xiaomi

import android.app.Activity
import com.talsanor.smartlife.login.AuthCallBack
import com.talsanor.smartlife.user.bean.ThirdUserBean
import standin.ThirdPartySignIn

/**
 * Xiaomi account sign-in: the account the user signs in with comes back as a ThirdUserBean of type "MI".
 */
object XiaomiAuth {
    fun login(activity: Activity, callBack: AuthCallBack) {
        val account = ThirdPartySignIn.signIn("MI")
        if (account == null) {
            callBack.onAuthCancel()
            return
        }
        callBack.onAuthOk()
        val bean = ThirdUserBean()
        bean.thirdPartType = "MI"
        bean.thirdPartId = account[0]
        bean.nickName = account[1]
        callBack.onSuccess(bean)
    }
}
