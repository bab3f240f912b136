/*
 * Holds two parallel groups of five public strings, one prefixed s_ and one prefixed r_. Each
 * group covers express company, express code, user name, phone and address.
 */
package com.talsanor.smartlife.feedback.bean;

/**
 * 用户发货信息基类
 */
public abstract class FlowUserBaseBean {
    public String s_express_company;
    public String s_express_code;
    public String s_user_name;
    public String s_phone;
    public String s_address;

    public String r_express_company;
    public String r_express_code;
    public String r_user_name;
    public String r_phone;
    public String r_address;
}
