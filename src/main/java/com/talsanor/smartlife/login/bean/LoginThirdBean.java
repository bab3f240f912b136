/*
 * Plain holder of an id, uid, token and openid in public fields.
 */
package com.talsanor.smartlife.login.bean;

public class LoginThirdBean {

    public int id;
    public int uid;
    public String token;
    public String openid;
}
