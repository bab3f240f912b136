/*
 * Shows a centered, non-cancelable confirm dialog with an optional title and body. Chained setters
 * store values that onViewCreated applies once, so they must be called before show. onViewCreated
 * sizes the window and card, wires OK and cancel to call the listener and then dismiss, and fills
 * in any non-empty text. A pre-draw listener then sets the body's gravity from its line count
 * before every draw.
 */
package com.quadanex.res.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadanex.control.R
import com.scwang.smart.refresh.layout.util.SmartUtil

class WarningTipDialog :  AppCompatDialogFragment() {
    private var title = ""
    private var content = ""
    private var contentStart = false;
    /**
     * While null, both buttons only dismiss.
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
        return inflater.inflate(R.layout.share_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full screen width, height wrapping the content. The 24dp margins below narrow the
        // visible card, for example to 1080 - 144 = 936px on a 3x-density 1080px screen.
        dialog?.window?.setLayout(resources.displayMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog?.window?.setGravity(Gravity.CENTER);
        // Throws ClassCastException unless llDialogView sits inside a FrameLayout.
        var lp  = requireView().findViewById<LinearLayout>(R.id.llDialogView).layoutParams as FrameLayout.LayoutParams
        lp.setMargins(SmartUtil.dp2px(24f),SmartUtil.dp2px(0f),SmartUtil.dp2px(24f),SmartUtil.dp2px(0f))
        requireView().findViewById<LinearLayout>(R.id.llDialogView).layoutParams = lp
        // Back press and outside taps are ignored; only the buttons close the dialog.
        isCancelable = false

        view.findViewById<TextView>(R.id.tv_nikename_ok).setOnClickListener {
            listener?.onOK()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_nikename_cancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        if (!TextUtils.isEmpty(title)){
            view.findViewById<TextView>(R.id.tvTitle).text = title
        }
        // Empty content keeps the layout's text, and contentStart is then not applied.
        if (!TextUtils.isEmpty(content)){
            view.findViewById<TextView>(R.id.tvContent).text = content
            if (contentStart){
                view.findViewById<TextView>(R.id.tvContent).gravity = Gravity.START
            }
        }
        // The line count is only known after layout, so gravity is chosen here rather than above.
        // A single line is centered; more lines are left-aligned and vertically centered. This
        // replaces any START set by setContentGravityStart on each draw, and returning true lets
        // the draw go ahead.
        requireView().findViewById<TextView>(R.id.tvContent).getViewTreeObserver().addOnPreDrawListener(ViewTreeObserver.OnPreDrawListener {
            var lineCount = requireView().findViewById<TextView>(R.id.tvContent).getLineCount()
            Log.i("info","DevSettingTipDialogLineCount=="+lineCount)
            if (lineCount<=1){
                requireView().findViewById<TextView>(R.id.tvContent).gravity = Gravity.CENTER
            }else{
                requireView().findViewById<TextView>(R.id.tvContent).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
            true
        })
    }

    fun setTitle(tit:String): WarningTipDialog {
        this.title = tit
        return this
    }
    fun setContent(name: String):WarningTipDialog{
        this.content = name
        return this
    }
    /**
     * Takes no argument, so once called it cannot be turned off on this instance.
     */
    fun setContentGravityStart():WarningTipDialog{
        this.contentStart = true;
        return this
    }
    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): WarningTipDialog {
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
            WarningTipDialog()
    }
}
