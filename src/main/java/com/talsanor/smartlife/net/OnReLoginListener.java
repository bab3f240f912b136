/*
 * Single-method callback that NetWorkHelper.code fires for token failures and missing-ID
 * responses.
 */
package com.talsanor.smartlife.net;

public interface OnReLoginListener {
    void onReLogin();
}
