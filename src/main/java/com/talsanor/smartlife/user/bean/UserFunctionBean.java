/*
 * Icon drawable id and title string id for one function row.
 */
package com.talsanor.smartlife.user.bean;

public class UserFunctionBean {
    public int iconId;
    public int desId;
}
