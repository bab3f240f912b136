package com.talsanor.alisdk;

/**
 * Callback for an incoming command, given as a method name and an argument string.
 */
public interface IMobileMsgListener {
    /**
     * @param methodName 指令方法
     * @param arg        指令参数
     */
    void onCommand(String methodName, String arg);
}
