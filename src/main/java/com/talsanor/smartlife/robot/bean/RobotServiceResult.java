/*
 * Holds a robot service reply: a status code and a nested ExeResult value.
 */
package com.talsanor.smartlife.robot.bean;

public class RobotServiceResult {
    public int code;
    public ExeResult data;
    public static class ExeResult {
        public int ExeResult;
    }
}
