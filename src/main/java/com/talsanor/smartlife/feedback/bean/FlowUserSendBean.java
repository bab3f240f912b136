/*
 * Adds order id, flow type, uid and a fixed userType of 3 to the inherited fields.
 */
package com.talsanor.smartlife.feedback.bean;

/**
 * 用户发货信息
 */
public class FlowUserSendBean extends FlowUserBaseBean {
    public int orderId;
    public int flowType;
    public String uid;
    public final int userType = 3;
}
