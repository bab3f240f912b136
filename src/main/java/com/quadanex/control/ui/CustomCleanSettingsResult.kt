/*
 * Handles the Intent returned from the custom-clean settings screen. It merges the edited room's
 * CustomBean into activity.customList, turns each room into a nine-field row and refreshes the
 * room adapter. For type 1 it then sends the rows to the view model. The hosting GhostFragment is
 * removed afterwards in every case.
 */
package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

/**
 * Implements (Intent?) -> Unit, so an instance can be passed wherever a result callback of that
 * shape is expected; type selects what happens to the built rows.
 */
internal class CustomCleanSettingsResult(
    private val fm: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: ControlMainActivity,
    private val type: Int,
) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {
        try {
            LogUtilsRobot.d("设置定制数据 ---- ${intent?.hasExtra("CustomBean")}")
            // A null intent, or one without the "CustomBean" extra, skips all merging and goes
            // straight to removing the fragment.
            if (intent != null && intent.hasExtra("CustomBean")) {
                val customDate =
                    intent.getParcelableExtra<CustomBean?>("CustomBean")
                LogUtilsRobot.d("设置定制数据 修改后 $customDate")
                // Each row: roomId, roomName, materialId, mode, wind, water, repeat, carpet, check
                val tempList = arrayListOf<List<Any>>()
                // Stays true unless some item's roomId matches the bean. Example: customList holds
                // rooms 1 and 2 and the bean is room 3, so no match occurs and rows for 1, 2 and
                // then 3 are produced.
                var addToEnd = true
                activity.customList!!.forEach { item ->
                    val room = arrayListOf<Any>()
                    if (customDate != null && item.roomId == customDate.roomId) {
                        room.add(customDate.roomId)
                        room.add(customDate.roomName ?: "")
                        room.add(customDate.materialId)
                        room.add(customDate.mode)
                        room.add(customDate.wind)
                        room.add(customDate.water)
                        room.add(customDate.repeat)
                        room.add(customDate.carpet)
                        room.add(customDate.check)
                        item.mode = customDate.mode
                        item.wind = customDate.wind
                        item.water = customDate.water
                        item.repeat = customDate.repeat
                        item.carpet = customDate.carpet
                        // The list item's check is forced to 1, while its row keeps the bean's own
                        // check value.
                        item.check = 1
                        addToEnd = false
                    } else {
                        room.add(item.roomId)
                        room.add(item.roomName ?: "")
                        room.add(item.materialId)
                        room.add(item.mode)
                        room.add(item.wind)
                        room.add(item.water)
                        room.add(item.repeat)
                        room.add(item.carpet)
                        room.add(item.check)
                    }
                    tempList.add(room)
                }
                if (addToEnd) {
                    val room = arrayListOf<Any>()
                    // If customDate is null here, this throws and the catch below only logs it, so
                    // no rows are sent.
                    customDate!!.let {
                        room.add(it.roomId)
                        room.add(it.roomName ?: "")
                        room.add(it.materialId)
                        room.add(it.mode)
                        room.add(it.wind)
                        room.add(it.water)
                        room.add(it.repeat)
                        room.add(it.carpet)
                        room.add(it.check)
                    }
                    tempList.add(room)
                }
                LogUtilsRobot.d("设置定制数据 $tempList")
                activity.customRoomAdapter.notifyDataSetChanged()
                if (type == 1) {
                    activity.mViewModel.setPreference(tempList)
                } else {
                    var hasClean = false
                    tempList.forEach {
                        if (it[8] == 1) {
                            hasClean = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtilsRobot.e("设置定制数据 startActivityToCustomCleanSettings 出错了 ${e.message}")
        }
        // Runs after the try/catch, so the fragment is removed on success or failure;
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
