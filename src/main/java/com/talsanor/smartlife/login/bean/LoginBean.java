/*
 * Plain holder of a uid, token and openid in public fields.
 */
package com.talsanor.smartlife.login.bean;

public class LoginBean {

    public int uid;
    public String token;
    public String openid;
}
