/*
 * Holder for one recognised object with an int position. Each field has a setter and this class
 * has no getters, so a caller fills it field by field. Unlike AIObject, the coordinates are ints
 * and there is no buffer constructor.
 */
package com.mivevo.bean;

/**
 * An AI object as handed to GlobalView.OnAiObjectListener: its position is in view pixels.
 */
public class AIObjectBean {
    private int id;
    private int typeId;
    private byte confirm;
    private int x;
    private int y;
    private String custom_name;
    private String imageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setConfirm(byte confirm) {
        this.confirm = confirm;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
