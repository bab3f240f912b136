/*
 * Pairs a numeric id with a purchase platform name, both held in public fields.
 */
package com.talsanor.smartlife.feedback.bean;

/**
 * 平台类
 */
public class Platform {

    public int id;
    public String purchasePlatform;

}
