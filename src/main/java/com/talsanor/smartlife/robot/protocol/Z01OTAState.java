/*
 * Defines the int constants for the firmware-upgrade steps and a source-only IntDef annotation, so
 * lint can check that an int parameter or field holds one of them.
 */
package com.talsanor.smartlife.robot.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 固件升级阶段
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        Z01OTAState.STEP_0,
        Z01OTAState.STEP_1,
        Z01OTAState.STEP_2,
        Z01OTAState.STEP_21,
        Z01OTAState.STEP_3,
        Z01OTAState.STEP_4
})
public @interface Z01OTAState {
    int STEP_0 = 0;
    int STEP_1 = 1;
    int STEP_2 = 2;
    int STEP_21 = 21;
    int STEP_3 = 3;
    int STEP_4 = 4;
}
