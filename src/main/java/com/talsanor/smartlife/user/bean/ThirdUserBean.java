/*
 * Stores one linked third-party account as a row of the auth table, keyed by the int id. Every
 * field is a Room column with a getter and setter.
 */
package com.talsanor.smartlife.user.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A third-party sign-in linked to the account ("MI", "WeChart"): the binding id the server gave, the account id and nick name there.
 */
@Entity(tableName = "auth")
public class ThirdUserBean {
    /**
     * Not autoGenerate, so the caller must set id before saving. Two beans left at the default 0
     * land on the same row.
     */
    @PrimaryKey
    private int id;
    private String thirdPartType;
    private String thirdPartId;
    private String nickName;
    private String avatar;
    /**
     * Stored as a bare int; no range or meaning is enforced here.
     */
    private int sex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public String getThirdPartId() {
        return thirdPartId;
    }

    public void setThirdPartId(String thirdPartId) {
        this.thirdPartId = thirdPartId;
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
}
