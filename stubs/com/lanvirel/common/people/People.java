/* Stand-in for the BLE SDK's signed-in user profile (renamed com.lanvirel.common.people). */
package com.lanvirel.common.people;

public class People {
    private final String accessToken;
    private final String openId;
    private final long expiresIn;
    private final String macKey;
    private String userName;
    private String icon;
    private String icon75;
    private String icon90;
    private String icon120;
    private String icon320;

    People(String accessToken, String userName, long expiresIn, String openId, String macKey) {
        this.accessToken = accessToken;
        this.userName = userName;
        this.expiresIn = expiresIn;
        this.openId = openId;
        this.macKey = macKey;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon75(String icon) {
        this.icon75 = icon;
    }

    public void setIcon90(String icon) {
        this.icon90 = icon;
    }

    public void setIcon120(String icon) {
        this.icon120 = icon;
    }

    public void setIcon320(String icon) {
        this.icon320 = icon;
    }

    public String getUserName() {
        return userName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
