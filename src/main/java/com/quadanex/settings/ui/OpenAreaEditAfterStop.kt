/*
 * Sets sweep type 0, suspends for one second, then opens AreaEditActivity with an intent carrying
 * no extras.
 */
package com.quadanex.settings.ui

import android.content.Intent

import com.quadanex.maps.ui.area.AreaEditActivity

import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.util.putExtras

internal suspend fun SettingsMainActivity.openAreaEditAfterStop() {
    mViewModel.setSweepType(0)
    // Only suspends the coroutine; nothing here waits for setSweepType to be confirmed.
    delay(1000L)
    startActivity(Intent(this, AreaEditActivity::class.java).putExtras())
}
