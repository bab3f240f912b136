package com.talsanor.common.bean;

/**
 * A backend answer with its data part parsed into T.
 */
public class NetDataBean<T> extends NetResponseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
