/*
 * Gives fragments shared helpers over their host activity: reusable wait dialogs, toasts, opening
 * a browser, finishing or starting activities with slide transitions, color lookup and navigation.
 * Most helpers call requireActivity or requireContext, so they must run only while the fragment is
 * attached; otherwise those calls throw.
 */
package com.talsanor.smartlife

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.talsanor.common.dialog.BottomWaitDialog
import com.talsanor.common.dialog.WaitDialog
import com.talsanor.common.utils.StringUtil
import com.talsanor.common.utils.SystemUiUtils
import com.talsanor.common.utils.ToastManager

abstract class BaseFragment : Fragment() {
    /**
     * Created on the first showBottomWait call and kept for the fragment's lifetime. Later calls
     * reuse the same dialog and only change its tip text.
     */
    private var bottomWaitDialog: BottomWaitDialog? = null
    private var waitDialog: WaitDialog? = null
    val navController: NavController
        get() = findNavController()
    protected val window: Window
        get() = requireActivity().window

    protected fun setTitleBarPadding(requiredView: View) {
        SystemUiUtils.setTitleBarPadding(window, requiredView)
    }

    protected fun showToast(log: String?) {
        log?.let { ToastManager.getInstance().showLong(it) }
    }

    protected fun showWaitProgress(@StringRes status: Int) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(requireContext())
        }
        // show is called even when the dialog is already visible, so the text is replaced each
        // time. showBottomWait, by contrast, calls show only when the dialog is hidden.
        waitDialog?.apply {
            setTipMag(status)
            show()
        }
    }

    protected fun dismissWaitProgress() {
        if (waitDialog != null && waitDialog!!.isShowing) {
            waitDialog!!.dismiss()
        }
    }

    protected fun openWeb(url: String?) {
        // Null or empty urls do nothing. Any other url is parsed and sent as an ACTION_VIEW intent
        // in the BROWSABLE category.
        if (!StringUtil.isEmpty(url)) {
            val intent = Intent()
            val uri = Uri.parse(url)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = uri
            requireActivity().startActivity(intent)
        }
    }

    fun showBottomWait(@StringRes status: Int) {
        if (bottomWaitDialog == null) {
            bottomWaitDialog = BottomWaitDialog(requireContext())
        }
        bottomWaitDialog?.apply {
            setTipMag(status)
            if (!isShowing) {
                show()
            }
        }
    }

    fun dismissBottomWait() {
        if (bottomWaitDialog?.isShowing == true) {
            bottomWaitDialog?.dismiss()
        }
    }

    fun finish() {
        requireActivity().finish()
    }

    fun finishOutRight() {
        requireActivity().finish()
        // The transition is set right after finish so that it applies to this closing:
        // push_left_in enters while push_right_out leaves.
        requireActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out)
    }

    fun startActivityInRight(intent: Intent) {
        // Any exception from startActivity is swallowed. The transition override is then skipped,
        // because it comes after the launch.
        try {
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
        } catch (e: Exception) {
            // launch failures are ignored
        }
    }

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(requireContext(), id)
    }

    fun showToast(@StringRes id: Int) {
        ToastManager.getInstance().showLong(id)
    }

    fun navigate(@IdRes id: Int) {
        findNavController().navigate(id)
    }
}
