/*
 * Summary of one flow, exposed through getters and setters. It is comparable so that sorting puts
 * the most recently created flows first.
 */
package com.talsanor.smartlife.feedback.bean;

public class FlowSimpleBean implements Comparable<FlowSimpleBean> {
    private String flow_type;           //流程类型
    private String fault;               //问题描述
    private String productName;         //产品名称
    private String deviceModel;         //设备型号
    private int createTime;             //流程创建时间
    private int next_flow_type;         //下一个流程步骤
    private int id;                     //主键id
    /**
     * isRead is final, always true and has no accessor, so every instance carries the same value.
     */
    private final boolean isRead = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNext_flow_type() {
        return next_flow_type;
    }

    public void setNext_flow_type(int next_flow_type) {
        this.next_flow_type = next_flow_type;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * The other flow's createTime is compared against this one, which reverses natural order. With
     * this at 200 and the other at 100, Integer.compare(100, 200) returns -1, so this newer flow
     * sorts first. Equal times return 0, and a stable sort keeps their relative order.
     */
    @Override
    public int compareTo(FlowSimpleBean flowSimple) {
        return Integer.compare(flowSimple.getCreateTime(), createTime);
    }
}
