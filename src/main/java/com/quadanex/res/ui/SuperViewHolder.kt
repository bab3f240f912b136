/*
 * RecyclerView holder that caches findViewById results by id, so repeated lookups on a recycled
 * row skip the view-tree search.
 */
package com.quadanex.res.ui

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SuperViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    private var views = SparseArray<View>()

    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }
}
