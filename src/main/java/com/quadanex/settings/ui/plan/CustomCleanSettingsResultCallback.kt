/*
 * Receives the Intent returned from a per-room custom clean settings screen and merges its
 * CustomBean into the owning activity's customList, matched by roomId. After the merge, the whole
 * list is sent through the activity's robotMapApi and shown again by its room adapter. The
 * GhostFragment that received the result is removed afterwards, whether or not the merge succeeds.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

class CustomCleanSettingsResultCallback(private val fragmentManager: FragmentManager, private val fragment: GhostFragment, private val activity: PlanAddCleanPlanActivity) : (Intent?) -> Unit{

    override fun invoke(intent: Intent?) {
        try {

            LogUtilsRobot.d("设置定制数据 ---- ${intent?.hasExtra("CustomBean")}")

            if (intent != null && intent.hasExtra("CustomBean")) {

                var customBean = intent.getParcelableExtra<CustomBean>("CustomBean")

                LogUtilsRobot.d("设置定制数据 修改后 $customBean")

                var isExists = false
                // The first entry with the same roomId is updated in place and the loop stops
                // there. For example, a returned bean for roomId 3 overwrites room 3's settings
                // and marks it checked, while an unknown roomId is appended below.
                for (bean in activity.customList!!) {
                    if (customBean?.roomId == bean.roomId) {
                        isExists = true
                        bean.mode = customBean!!.mode
                        bean.wind = customBean!!.wind
                        bean.water = customBean!!.water
                        bean.repeat = customBean!!.repeat
                        bean.carpet = customBean!!.carpet
                        bean.check = 1
                        break
                    }
                }

                if (!isExists) {
                    activity.customList!!.add(customBean!!)
                }

                activity.robotMapApi.setCurrentCleanMode(18, true)
                // The full merged list is sent here, not just the changed bean.
                activity.robotMapApi.setRoomCleanPreference(activity.customList, 1)

                activity.customRoomAdapter.setList(activity.customList)
                activity.customRoomAdapter.notifyDataSetChanged()

            }
        } catch (e: Exception) {
            // An exception skips the remaining steps, but the fragment removal below still runs.
            LogUtilsRobot.e("设置定制数据 startActivityToCustomCleanSettings 出错了 ${e.message}")
        }

        // 销毁中间帮助Fragment
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

    }

}
