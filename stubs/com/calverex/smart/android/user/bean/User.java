/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.user.bean;

public class User {
    private String username;
    private String uid;

    public User(String username, String uid) {
        this.username = username;
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUid() {
        return uid;
    }
}
