/*
 * Shows a bottom sheet asking the user to confirm or cancel, with an optional title and body text.
 * The setters return the dialog so calls can chain after newInstance. Their values are read only
 * in onViewCreated, so they must be set before the sheet is shown. Each button calls its listener
 * method and then dismisses; back press and outside taps do not close the sheet.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.control.R

class CreateMapTipDialog : BottomSheetDialogFragment() {
    private var title = ""
    private var content = ""
    /**
     * While null, both buttons only dismiss the sheet.
     */
    private var listener: OnButtonClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置样式
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_map_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        view.findViewById<TextView>(R.id.tv_create_map_ok).setOnClickListener {
            listener?.onOK()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_create_map_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // An empty title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.tvTitle).text = title
        }
        if (!TextUtils.isEmpty(content)) {
            view.findViewById<TextView>(R.id.tvContent).text = content
        }
    }

    fun setTitle(tit: String): CreateMapTipDialog {
        this.title = tit
        return this
    }

    fun setContent(name: String): CreateMapTipDialog {
        this.content = name
        return this
    }

    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): CreateMapTipDialog {
        listener = onButtonClickListener
        return this
    }

    interface OnButtonClickListener {
        fun onCancel()
        fun onOK()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            CreateMapTipDialog()
    }
}
