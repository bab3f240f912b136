/*
 * Carries a parse state, progress and string data; both numbers start at zero.
 */
package com.talsanor.smartlife.bean;

public class ParseResult {
    /**
     * 解析状态
     */
    public int state = 0;

    /**
     * 解析进度
     */
    public int progress = 0;

    public String strData;
}
