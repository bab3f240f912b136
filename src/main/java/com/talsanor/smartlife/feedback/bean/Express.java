/*
 * Holds a public id and two public string fields, com and no, with no methods.
 */
package com.talsanor.smartlife.feedback.bean;

public class Express {

    public int id;
    public String com;
    public String no;

}
