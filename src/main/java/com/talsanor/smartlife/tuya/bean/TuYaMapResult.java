/*
 * Reports whether a map operation succeeded, with its operation name and its error code and text.
 */
package com.talsanor.smartlife.tuya.bean;

public class TuYaMapResult {
    public boolean isSuccess;
    public String operate;
    public int errorCode;
    public String errorInfo;
}
