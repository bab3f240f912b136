package com.quadanex.settings.ui

import android.widget.Switch

import com.quadanex.control.R

import kotlinx.coroutines.delay

/**
 * Sets sweep type 0, waits one second, then applies the repeat setting.
 */
internal suspend fun SettingsMainActivity.stopRepeatCleanThenApply() {
    mViewModel.setSweepType(0)
    delay(1000L)
    // The switch is read after the delay, so its state at that moment decides between 1 and 0.
    mViewModel.setPropertyRepeat(if (findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
}
