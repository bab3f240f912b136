/*
 * Declares a singleton object that has no members or behaviour.
 */
package com.talsanor.common.utils

object VibratorUtil {
}
