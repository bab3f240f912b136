/*
 * Callback that both dialogs invoke from their OK button with the fan level, the water level and
 * two switch values.
 */
package com.talsanor.smartlife.device.robot.dialog;

public interface CleanModeInterface {
    void onClick(int fanLevel, int waterLevel, boolean cleanTimes, boolean yPath);
}
