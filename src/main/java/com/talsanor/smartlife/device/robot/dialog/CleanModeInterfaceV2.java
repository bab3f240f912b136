/*
 * Clean-mode callback variant that also passes a customize flag.
 */
package com.talsanor.smartlife.device.robot.dialog;

public interface CleanModeInterfaceV2 {
    void onClick(int fanLevel, int waterLevel, boolean cleanTimes, boolean yPath, boolean customize);
}
