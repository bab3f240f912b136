/*
 * Stand-in for JetpackMvvm's ActivityMessenger/GhostFragment/putExtras (me.hgj.jetpackmvvm.util), not served
 * by a registry: start an activity with extras given as pairs, and get its result through a headless
 * fragment instead of onActivityResult.
 */
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

object ActivityMessenger {
    @JvmField
    var sRequestCode = 0

    inline fun <reified TARGET : Activity> startActivity(starter: Context, vararg params: Pair<String, Any?>) =
        starter.startActivity(Intent(starter, TARGET::class.java).putExtras(*params))

    inline fun <reified TARGET : Activity> startActivityForResult(
        starter: FragmentActivity, vararg params: Pair<String, Any?>, noinline callback: ((Intent?) -> Unit)
    ) = startActivityForResult(starter, Intent(starter, TARGET::class.java).putExtras(*params), callback)

    fun startActivityForResult(starter: FragmentActivity, intent: Intent, callback: ((Intent?) -> Unit)) {
        val fm = starter.supportFragmentManager
        val fragment = GhostFragment()
        fragment.init(++sRequestCode, intent) { result ->
            callback(result)
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fm.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}

class GhostFragment : Fragment() {
    private var requestCode = -1
    private var intent: Intent? = null
    private var callback: ((result: Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: ((result: Intent?) -> Unit)) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        intent?.let {
            @Suppress("DEPRECATION")
            startActivityForResult(it, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            callback?.invoke(data)
        }
    }

    override fun onDetach() {
        super.onDetach()
        intent = null
        callback = null
    }
}

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    if (params.isEmpty()) return this
    params.forEach { (key, value) ->
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key has a type an Intent can't carry")
        }
    }
    return this
}
