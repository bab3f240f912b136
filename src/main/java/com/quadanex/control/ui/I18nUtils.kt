package com.quadanex.control.ui

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.quadanex.common.device.IotBase
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * Fits a label to the app language: in languages with long texts (IotBase.isSmallTextOfLanguage)
 * the label is drawn smaller and in the normal style, as dealViewTextSize does for the clean tabs.
 */
object I18nUtils {
    @JvmStatic
    fun getMultLang(textView: TextView?) {
        if (textView == null || !IotBase.isSmallTextOfLanguage) return
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.context.dp2px(5).toFloat())
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
