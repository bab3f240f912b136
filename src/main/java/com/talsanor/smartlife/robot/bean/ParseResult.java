/*
 * Mutable result holder; state and progress start at 0 and strData starts null.
 */
package com.talsanor.smartlife.robot.bean;

/**
 * 解析结果
 */

public class ParseResult {

    public int state = 0;
    public int progress = 0;
    public String strData;

}
