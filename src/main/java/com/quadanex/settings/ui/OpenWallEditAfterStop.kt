/*
 * Sends control command 3, waits one second, then opens WallSettingActivity with isPauseClean set
 * to true. The result comes back through a headless fragment that is added to the activity. If the
 * returned intent carries isReStart, control command 1 is sent.
 */
package com.quadanex.settings.ui

import android.content.Intent

import com.quadanex.maps.ui.wall.WallSettingActivity

import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment
import me.hgj.jetpackmvvm.util.putExtras

internal suspend fun SettingsMainActivity.openWallEditAfterStop() {
    controlClean(3)
    delay(1000L)
    val intent = Intent(this, WallSettingActivity::class.java).putExtras("isPauseClean" to true)
    val fm = supportFragmentManager
    // A headless fragment receives the activity result and removes itself afterwards.
    val fragment = GhostFragment()
    // Incrementing the shared counter gives each launch a new request code.
    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
    fragment.init(ActivityMessenger.sRequestCode, intent) {
        if (it?.hasExtra("isReStart") == true) {
            controlClean(1)
        }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
    fm.beginTransaction().add(fragment, "GhostFragment").commitAllowingStateLoss()
}
