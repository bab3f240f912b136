package com.quadanex.common.utils

import com.mivevo.bean.CustomBean
import java.util.Collections

object CollectionsUtil {
    /**
     * 拖动排序结束：把 fromPos 的房间逐位交换到 toPos，中间的房间各挪一位（与拖动时列表的变化一致）。
     */
    @JvmStatic
    fun swapCustomBean(list: ArrayList<CustomBean>, fromPos: Int, toPos: Int) {
        if (fromPos !in list.indices || toPos !in list.indices) return
        if (fromPos < toPos) {
            for (i in fromPos until toPos) Collections.swap(list, i, i + 1)
        } else {
            for (i in fromPos downTo toPos + 1) Collections.swap(list, i, i - 1)
        }
    }
}
