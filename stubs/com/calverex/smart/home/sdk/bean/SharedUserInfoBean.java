/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.home.sdk.bean;

public class SharedUserInfoBean {
    public String thirdPartyId;
    public String userId;
    public String nickname;
    public long bindTime;
    private long memeberId;
    private String remarkName;
    private String userName;

    public SharedUserInfoBean() {
    }

    public SharedUserInfoBean(long memeberId, String userName) {
        this.memeberId = memeberId;
        this.userName = userName;
        this.remarkName = userName;
    }

    public long getMemeberId() {
        return memeberId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getUserName() {
        return userName;
    }
}
