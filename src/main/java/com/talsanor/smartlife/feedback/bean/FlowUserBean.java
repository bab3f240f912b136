/*
 * Adds public contactPhone and userName strings to the inherited s_ and r_ fields.
 */
package com.talsanor.smartlife.feedback.bean;

/**
 * 用户发货信息
 */
public class FlowUserBean extends FlowUserBaseBean {
    public String contactPhone;
    public String userName;
}
