/*
 * Source-only marker for the viewType string passed to CleanModelDialog.
 */
package com.talsanor.smartlife.device.robot.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DialogViewType {
}
