/*
 * Generic envelope: a typed data payload plus an infoType selector.
 */
package com.talsanor.tuyasdk.model;

public class InfoBaseBean<T> {

    /**
     * message
     */
    private String message;
    public T data;

    public int infoType;//1-mac;2-ota
}
