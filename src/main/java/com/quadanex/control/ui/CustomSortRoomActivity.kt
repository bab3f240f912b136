/*
 * Shows a list of CustomBean rooms passed in as a serializable extra and lets the user reorder
 * them by dragging. The drag listener records the start position and, on drop, swaps entries in
 * roomList through CollectionsUtil. It then resets the adapter and sets isUpdateData. The toolbar
 * close button goes through onBackPressed only after a reorder, and that path returns the list
 * with RESULT_OK; otherwise the screen just finishes without setting a result.
 */
package com.quadanex.control.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.CollectionsUtil
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomSortAdapter
import com.quadanex.control.databinding.ActivityCustomSortRoomBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt
import com.mivevo.bean.CustomBean
import timber.log.Timber

class CustomSortRoomActivity : BaseActivity<ControlVM, ActivityCustomSortRoomBinding>() {

    /**
     * Starts empty and is filled from roomList in initView; roomList is the list that drag
     * handling reorders and the list that is returned.
     */
    private val customRoomSortAdapter = CustomRoomSortAdapter(ArrayList())
    private var roomList: MutableList<CustomBean> = ArrayList()
    /**
     * Position at drag start, read again when the drag ends.
     */
    private var fromPos = 0
    /**
     * Set only after a completed drop, and it decides whether closing returns a result.
     */
    private var isUpdateData = false

    override fun layoutId(): Int = R.layout.activity_custom_sort_room

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        // Without a reorder this calls finish directly and no RESULT_OK is set, so the caller gets
        // no list back.
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            if (isUpdateData) onBackPressed()
            else finish()
        }

        // The key matches the extra written in onBackPressed.
        roomList = intent.getSerializableExtra("CustomList") as MutableList<CustomBean>
        customRoomSortAdapter.setList(roomList)
        findViewById<RecyclerView>(R.id.rv_customize_sort).init(
            LinearLayoutManager(this),
            customRoomSortAdapter
        )

        customRoomSortAdapter.draggableModule.run {
            isDragEnabled = true
        }

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_1_grey)!!
        divider.setDrawable(drawable)
        findViewById<RecyclerView>(R.id.rv_customize_sort).addItemDecoration(divider)

        customRoomSortAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                fromPos = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, toPos: Int) {
                // A drop position of -1 means no valid target, so nothing is swapped and
                // isUpdateData stays as it was.
                if (toPos == -1) return
                // The positions from drag start and drag end are both passed to swapCustomBean,
                // which acts on roomList itself.
                CollectionsUtil.swapCustomBean(roomList as ArrayList, fromPos, toPos)

                customRoomSortAdapter.setList(roomList)
                customRoomSortAdapter.notifyDataSetChanged()
                isUpdateData = true
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this) {}
    }

    inner class ProxyClick

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onBackPressed() {
        Intent().putExtra("CustomList", roomList as ArrayList).also {
            setResult(RESULT_OK, it)
        }
        // Builds a per-room field list only for the debug log; it has no effect on the result.
        val list = roomList.map {
            listOf(
                it.roomId,
                it.roomName ?: "",
                it.materialId,
                it.mode,
                it.wind,
                it.water,
                it.repeat,
                it.carpet,
                it.check
            )
        }
        Timber.d("设置定制数据 $list")
        super.onBackPressed()
    }
}
