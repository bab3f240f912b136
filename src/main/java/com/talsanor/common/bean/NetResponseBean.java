package com.talsanor.common.bean;

/**
 * The head of every backend answer: {"code": ..., "message": ...}; the data part is read separately.
 */
public class NetResponseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
