/*
 * Plain holder for a nickname, a numeric uid and an open id.
 */
package com.talsanor.smartlife.user.bean;

public class UserNickname {
    public String nickName;
    public int uid;
    public String openId;
}
