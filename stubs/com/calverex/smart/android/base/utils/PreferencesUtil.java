/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.base.utils.PreferencesUtil; the built code only
 * locks on the class.
 */
package com.calverex.smart.android.base.utils;

public final class PreferencesUtil {
    private PreferencesUtil() {
    }
}
