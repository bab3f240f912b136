/*
 * Receives third-party authorization outcomes: user data on success, cancellation, approval, or a
 * coded failure.
 */
package com.talsanor.smartlife.login;

import com.talsanor.smartlife.user.bean.ThirdUserBean;

public interface AuthCallBack {

    void onSuccess(ThirdUserBean bean);

    void onAuthCancel();

    void onAuthOk();

    void onFail(String name, int code, String msg);
}
