/*
 * Receives the reordered room list returned from a sorting screen, replaces the activity's
 * customList with it and redraws the room adapter. The helper GhostFragment is then removed,
 * whether or not a list came back.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

class CustomSortRoomResultCallback(
    private val fragmentManager: FragmentManager,
    private val fragment: GhostFragment,
    private val activity: PlanAddCleanPlanActivity
) : (Intent?) -> Unit {

    override fun invoke(intent: Intent?) {

        // 在此处理返回的结果
        if (intent != null && intent.hasExtra("CustomList")) {
            val customList = intent.getSerializableExtra("CustomList")

            customList as ArrayList<CustomBean>

            LogUtilsRobot.d("排序后的房间信息 $customList")

            // The returned list replaces the activity's list rather than being merged, so the
            // displayed order follows it exactly.
            activity.customList = customList

            activity.customRoomAdapter.setList(activity.customList)
            activity.customRoomAdapter.notifyDataSetChanged()

        }


        // 销毁中间帮助Fragment
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

}
