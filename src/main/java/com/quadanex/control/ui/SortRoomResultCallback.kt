/*
 * Receives the result Intent of the room sort step, replaces the owner's customList with the
 * sorted CustomBean list and redraws the adapter. The GhostFragment that carried the result is
 * removed on every call, whether or not a list came back. It uses commitAllowingStateLoss, so the
 * removal does not throw after the activity state has been saved.
 */
package com.quadanex.control.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import me.hgj.jetpackmvvm.util.GhostFragment

//排序后的房间信息
class SortRoomResultCallback(
    private val fm: FragmentManager,
    private val fragment: GhostFragment,
    private val owner: ControlMainActivity
) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        // A null Intent, or one without a CustomList extra, leaves the current list and adapter
        // untouched.
        if (it != null && it.hasExtra("CustomList")) {
            val list: java.util.ArrayList<CustomBean> =
                it.getSerializableExtra("CustomList") as java.util.ArrayList<CustomBean>
            LogUtilsRobot.d("排序后的房间信息 $list")
            //更新列表
            owner.customList = list
            //刷新
            owner.customRoomAdapter.setList(owner.customList)
            owner.customRoomAdapter.notifyDataSetChanged()
        }
        //移除对应的fragment
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
