/*
 * Plain holder: email, state preset to 2, time and type.
 */
package com.talsanor.smartlife.user.bean;

public class UserRightBean {

    public String email;

    public int state = 2;

    public long executeTime;

    public int type;

}
