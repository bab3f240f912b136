/*
 * Asks the view model to build a map, waits 500 ms, then sends a room-clean request with an empty
 * list.
 */
package com.quadanex.settings.ui

import kotlinx.coroutines.delay

internal suspend fun SettingsMainActivity.buildMapAfterDelay() {
    mViewModel.buildMap(1)
    delay(500L)
    mViewModel.setRoomClean(0, 1, ArrayList())
}
