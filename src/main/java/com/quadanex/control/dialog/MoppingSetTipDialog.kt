/*
 * A non-cancelable bottom sheet listing two mop route options, S-shaped and Y-shaped, in a
 * RecyclerView, with the row matching IotBase.currentDevProperties?.mop_route checked at start.
 * Tapping a row moves the single check to it and records its position in the local action. The
 * confirm button passes action to OnButtonClickListener.onConfirm and dismisses the sheet, while
 * cancel dismisses it without a callback.
 */
package com.quadanex.control.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.adapter.MoppingSetAdapter
import com.quadanex.control.bean.MoppingTipBean
import com.quadanex.res.ext.init

/**
 * 拖布路线提示框
 */
class MoppingSetTipDialog : BottomSheetDialogFragment() {

    private var listener: OnButtonClickListener? = null
    private var title : String = ""
    private var content : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_set_mopping, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so only the two buttons dismiss
        // it.
        isCancelable = false
        // Captured by both the confirm and the item-click lambdas, so confirm sees the latest tap.
        // If the properties are null, no row starts checked and confirm reports null until a row
        // is tapped.
        var action : Int? = IotBase.currentDevProperties?.mop_route
        requireView().findViewById<TextView>(R.id.dialog_positive).setOnClickListener {
            listener?.onConfirm(action)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.dialog_negative).setOnClickListener {
            dismiss()
        }

        val mopList = ArrayList<MoppingTipBean>()
        // List position matches the route value: position 0 is S-shaped (route 0) and position 1
        // is Y-shaped (route 1).
        mopList.add(
            MoppingTipBean(imgUrl = R.mipmap.img_mop_dialog_s_blue,
                imgBgUrl = R.mipmap.img_mop_dialog_s_black,
                content = getString(R.string.control_home_s_shaped_pattern) ,
                isCheck = action == 0)
        )
        mopList.add(
            MoppingTipBean(imgUrl = R.mipmap.img_mop_dialog_y_blue,
                imgBgUrl = R.mipmap.img_mop_dialog_y_black ,
                content = getString(R.string.control_home_y_shaped_pattern) ,
                isCheck = action == 1)
        )
        val mMapAdapter = MoppingSetAdapter(mopList)
        requireView().findViewById<RecyclerView>(R.id.dialog_set_mopping_list_view).init(LinearLayoutManager(
            activity), mMapAdapter)
        // Clears every row and checks only the tapped one, keeping exactly one row selected. For
        // example, tapping position 1 sets action to 1.
        mMapAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until mopList.size) {
                mopList[i].isCheck = false
                if (i == position) {
                    mopList[i].isCheck = true
                    action = i
                }
            }
            // A full refresh so that both the old and the new row redraw their check state.
            adapter.notifyDataSetChanged()
        }


    }

    fun setTitle(tit:String):MoppingSetTipDialog{
        this.title = tit
        return this
    }

    fun setContent(name:String):MoppingSetTipDialog{
        this.content = name
        return this
    }

    /**
     * Returns this so the listener can be set in the same chain as newInstance.
     */
    fun setOnClickListener(onButtonClickListener: OnButtonClickListener):MoppingSetTipDialog{
        this.listener = onButtonClickListener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance() = MoppingSetTipDialog()
    }
    interface OnButtonClickListener{
        /**
         * Receives the chosen route index, or null when there was no starting route and no row was
         * tapped.
         */
        fun onConfirm(index: Int?)
    }
}
