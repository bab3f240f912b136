/*
 * Single-method callback through which a Bluetooth-off event is delivered.
 */
package com.talsanor.smartlife.device

interface OnBtStateChangeListener {

    fun onBTOff()

}
