/*
 * Stores the signed-in user's profile as one Room row keyed by uid. Every field is a column with a
 * plain getter and setter, and no value is checked or converted on the way in. Dates and places
 * are kept as text, and sex as an int.
 */
package com.talsanor.smartlife.user.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user's profile (server /app/user/userInfo, table user); sex 1 or 2, 0 = not set.
 */
@Entity(tableName = "user")
public class UserBean {
    @PrimaryKey
    @NonNull
    private String uid = "0";
    private String nickName;
    private String avatar;
    /**
     * The setter takes any int; the values listed above are not enforced here.
     */
    private int sex;
    /**
     * Kept as text in whatever format it arrives; ordering or comparing birthdays requires parsing
     * them first.
     */
    private String birthday;
    private String phone;
    private String email;
    private String province;
    private String city;
    private String area;
    private String openid;

    @NonNull public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
