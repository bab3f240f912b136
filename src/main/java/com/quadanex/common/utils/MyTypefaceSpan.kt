/*
 * Span holding a typeface; apply sets it on a Paint and imitates bold or italic that the previous
 * typeface had but the new one lacks.
 */
package com.quadanex.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class MyTypefaceSpan(val typeFace: Typeface?) :
    MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        TODO("Not yet implemented")
    }

    override fun updateDrawState(tp: TextPaint?) {
        TODO("Not yet implemented")
    }

    fun apply(paint: Paint) {
        val oldStyle: Int
        val old: Typeface? = paint.getTypeface()
        oldStyle = old?.getStyle() ?: 0
        // Old style bits missing from the new face are faked: BOLD_ITALIC (3) onto a NORMAL face
        // gives 3, so fake bold and a -0.25 skew are set; typeFace must be non-null.
        val fakeStyle = oldStyle and typeFace!!.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.setFakeBoldText(true)
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.setTextSkewX(-0.25f)
        }
        paint.setTypeface(typeFace)
    }
}
