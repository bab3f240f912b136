/*
 * Holds one request outcome: HTTP status code, response text, or the IOException.
 */
package com.talsanor.common.net;

import java.io.IOException;

/**
 * 错误分为IO异常和非200错误，正确的情况下返回内容
 */
public class NetResult {
    /**String:正常数据   IOException:异常数据*/
    public String body;
    public IOException ioe;
    /**非200则为错误*/
    public int code = 0;
}
