/*
 * Declares the single no-argument setTimeZone operation that the time zone screen binds as its
 * view model.
 */
package com.talsanor.smartlife.device.robot.timetactics;

public interface RobotTimeTacticsImpl {

    void setTimeZone();

}
