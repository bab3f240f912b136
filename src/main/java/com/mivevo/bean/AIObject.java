package com.mivevo.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * One object the robot recognised on the map (type, position in map units, confirm flag).
 */
public class AIObject implements Serializable {
    private int id;
    private int type_id;
    private String custom_name;
    private byte confirm;
    private float mX;
    private float mY;
    private String imageUrl;

    public AIObject() {
    }

    /**
     * 17 bytes: id, type id, a confirm byte, then x and y as floats. Name and image url are not on
     * the wire.
     */
    public AIObject(ByteBuffer buffer) {
        id = buffer.getInt();
        type_id = buffer.getInt();
        confirm = buffer.get();
        mX = buffer.getFloat();
        mY = buffer.getFloat();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public byte getConfirm() {
        return confirm;
    }

    public void setConfirm(byte confirm) {
        this.confirm = confirm;
    }

    public float getmX() {
        return mX;
    }

    public void setmX(float mX) {
        this.mX = mX;
    }

    public float getmY() {
        return mY;
    }

    public void setmY(float mY) {
        this.mY = mY;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "AIObject{id=" + id + ", type_id=" + type_id + ", confirm=" + confirm
                + ", mX=" + mX + ", mY=" + mY + ", custom_name=" + custom_name + '}';
    }
}
