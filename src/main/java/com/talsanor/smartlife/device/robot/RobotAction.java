/*
 * Source-retained int constants for the commands a robot can be sent: start, pause or resume
 * cleaning or charging, or do not charge.
 */
package com.talsanor.smartlife.device.robot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RobotAction {
    int START_CLEAN = 0;
    int PAUSE_CLEAN = 1;
    int RESUME_CLEAN = 2;
    int START_CHARGE = 3;
    int PAUSE_CHARGE = 4;
    int RESUME_CHARGE = 5;
    int NOT_DO_CHARGE = 6;
}
