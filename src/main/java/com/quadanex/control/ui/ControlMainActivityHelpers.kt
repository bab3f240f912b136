/*
 * Suspend extensions on ControlMainActivity that issue view-model commands in order, pausing 500
 * ms between them; the preference type is set only if a clean plan exists.
 */
package com.quadanex.control.ui

import kotlinx.coroutines.delay

internal val createMapRoomOkCallback: (Unit) -> Unit = { }

internal suspend fun ControlMainActivity.buildMapAndResetRoomSelection() {
    mViewModel.buildMap()
    delay(500)
    mViewModel.setRoomClean(0, 1, arrayListOf())
}

internal suspend fun ControlMainActivity.switchSweepModeThenSelectPreference(
    position: Int,
) {
    mViewModel.setSweepType(0)
    delay(500)
    if (robotMapApi.getCleanPlanInfo() != null) {
        mViewModel.setPreferenceType(position)
    }
}
