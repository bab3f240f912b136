/*
 * Shows a centered confirm dialog with an optional title, body and OK label, and can hide the
 * cancel button. Chained setters store values that onViewCreated applies once, so they must be
 * called before show. onViewCreated widens the window to the full screen, adds 24dp side margins
 * to the inner layout, and wires both buttons to call the listener and then dismiss. A pre-draw
 * listener on the body text then picks its gravity from the line count on every draw.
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

class WarningCenterTipDialog :  AppCompatDialogFragment() {
    private var title = ""
    private var content = ""
    private var contentStart = false
    private var cancelIsGone = false
    private var tvOkStr = ""
    /**
     * While null, the buttons only dismiss the dialog.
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
        return inflater.inflate(R.layout.warning_center_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full-width window; with the margins below, the card is the screen width less 48dp. For
        // example, a 1080px screen at 3x density gives 1080 - 144 = 936px.
        dialog?.window?.setLayout(resources.displayMetrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog?.window?.setGravity(Gravity.CENTER);
        // The cast requires llDialogView's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        var lp  = requireView().findViewById<LinearLayout>(R.id.llDialogView).layoutParams as FrameLayout.LayoutParams
        lp.setMargins(SmartUtil.dp2px(24f),SmartUtil.dp2px(0f),SmartUtil.dp2px(24f),SmartUtil.dp2px(0f))
        requireView().findViewById<LinearLayout>(R.id.llDialogView).layoutParams = lp
        // Blocks back press and outside taps, so only the two buttons close the dialog.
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
        view.findViewById<TextView>(R.id.tv_nikename_cancel).visibility = if (cancelIsGone) View.GONE else View.VISIBLE
        // The custom OK label is applied only when cancel is hidden and the label is non-empty.
        // With cancel shown, tvOkStr is ignored.
        if (cancelIsGone && tvOkStr.length > 0){
            view.findViewById<TextView>(R.id.tv_nikename_ok).text = tvOkStr
        }

        if (!TextUtils.isEmpty(content)){
            view.findViewById<TextView>(R.id.tvContent).text = content
            // contentStart has effect only when content is non-empty.
            if (contentStart){
                view.findViewById<TextView>(R.id.tvContent).gravity = Gravity.START
            }

        }

        view.findViewById<TextView>(R.id.tvContent)
        // Runs before each draw, once layout has given the text its line count, so it overrides
        // any gravity set above, including START. One line is centered; two or more are
        // left-aligned and vertically centered. Returning true lets the draw proceed.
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

    fun setTitle(tit:String): WarningCenterTipDialog {
        this.title = tit
        return this
    }
    fun setContent(name: String):WarningCenterTipDialog{
        this.content = name
        return this
    }

    /**
     * Also decides whether setTvOkName has any effect.
     */
    fun setCancelIsGone(cancelIsGone:Boolean):WarningCenterTipDialog{
        this.cancelIsGone = cancelIsGone
        return this
    }

    fun setContentGravityStart():WarningCenterTipDialog{
        this.contentStart = true
        return this
    }

    fun setTvOkName(tvOkStr: String):WarningCenterTipDialog{
        this.tvOkStr = tvOkStr
        return this
    }

    fun setOnClickListener(onButtonClickListener: OnButtonClickListener): WarningCenterTipDialog {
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
            WarningCenterTipDialog()
    }
}
