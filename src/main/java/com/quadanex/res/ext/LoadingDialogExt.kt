/*
 * Manages app-wide loading dialogs that show an animated image and close themselves 20000 ms after
 * appearing. There are two slots, and each has its own top-level Dialog field and its own timeout
 * runnable. Both slots share the single loadingImage view, which runs the animation and holds the
 * posted timeouts. Show calls build a slot's dialog lazily and reuse it until a dismiss, a timeout
 * or a cancel sets the field back to null.
 */
package com.quadanex.res.ext

import android.app.Dialog
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.app.Activity
import com.quadanex.control.R

private var loadingDialog: Dialog? = null
private var loadingDialog2: Dialog? = null
/**
 * Holds the image from whichever dialog was inflated most recently, and both slots post their
 * timeouts and animations through it.
 */
var loadingImage: ImageView? = null

// Dismisses the first loading dialog once the timeout elapses
private val loaddingRunnable = Runnable {
    loadingDialog?.dismiss()
    loadingDialog = null
}

// Dismisses the second loading dialog once the timeout elapses
private val loaddingRunnable2 = Runnable {
    loadingDialog2?.dismiss()
    loadingDialog2 = null
}

fun AppCompatActivity.showLoadingExt() {
    if (!this.isFinishing) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.CustomProgressDialog)
            val view = LayoutInflater.from(this).inflate(R.layout.loadding_dialog, null)
            loadingImage = view.findViewById<ImageView>(R.id.loading_image)
            loadingDialog!!.setContentView(view)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        // The animation restarts on every call, even while the dialog is already showing.
        val animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim)
        loadingImage?.startAnimation(animation)
        // Only a newly shown dialog arms the timer, so a repeated call while showing keeps the
        // earlier deadline.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
            loadingImage?.removeCallbacks(loaddingRunnable)
            // After 20000 ms the runnable dismisses the dialog and clears its field, unless a
            // dismiss call removed the runnable first.
            loadingImage?.postDelayed(loaddingRunnable, 20000)
        }
    }
}

fun AppCompatActivity.showLoadingExt2() {
    if (!this.isFinishing) {
        if (loadingDialog2 == null) {
            loadingDialog2 = Dialog(this, R.style.CustomProgressDialog)
            val view = LayoutInflater.from(this).inflate(R.layout.loadding_dialog, null)
            // Overwrites the shared image, so first-slot timeouts posted after this go through
            // this dialog's view.
            loadingImage = view.findViewById<ImageView>(R.id.loading_image)
            loadingDialog2!!.setContentView(view)
            loadingDialog2!!.setCancelable(false)
            loadingDialog2!!.setCanceledOnTouchOutside(false)
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim)
        loadingImage?.startAnimation(animation)
        if (loadingDialog2 != null && !loadingDialog2!!.isShowing) {
            loadingDialog2!!.show()
            loadingImage?.removeCallbacks(loaddingRunnable2)
            loadingImage?.postDelayed(loaddingRunnable2, 20000)
        }
    }
}

fun Fragment.showLoadingExt() {
    // Does nothing while the fragment is not attached to an activity.
    this.activity?.let {
        if (!it.isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = Dialog(it, R.style.CustomProgressDialog)
                val view = LayoutInflater.from(it).inflate(R.layout.loadding_dialog, null)
                loadingImage = view.findViewById<ImageView>(R.id.loading_image)
                loadingDialog!!.setContentView(view)
                loadingDialog!!.setCancelable(false)
                // Here a touch outside cancels the dialog, and the listener then drops the timeout
                // and clears the field so the next call builds a fresh dialog.
                loadingDialog!!.setCanceledOnTouchOutside(true)
                loadingDialog!!.setOnCancelListener {
                    loadingImage?.removeCallbacks(loaddingRunnable)
                    loadingDialog = null
                }
            }
            val animation = AnimationUtils.loadAnimation(it, R.anim.loading_anim)
            loadingImage?.startAnimation(animation)
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
                loadingImage?.removeCallbacks(loaddingRunnable)
                loadingImage?.postDelayed(loaddingRunnable, 20000)
            }
        }
    }

}

/**
 * Has no effect when nothing is showing, because each step tolerates null; removing the runnable
 * stops a stale timeout from firing later.
 */
fun Activity.dismissLoadingExt() {
    loadingImage?.removeCallbacks(loaddingRunnable)
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Activity.dismissLoadingExt2() {
    loadingImage?.removeCallbacks(loaddingRunnable2)
    loadingDialog2?.dismiss()
    loadingDialog2 = null
}

fun Fragment.dismissLoadingExt() {
    loadingImage?.removeCallbacks(loaddingRunnable)
    loadingDialog?.dismiss()
    loadingDialog = null
}
