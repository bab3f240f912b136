/*
 * Fluent builder that gives a view a filled shape background with a drop shadow. The setters
 * record colours, radius, offsets and shape. into() builds a ShapeDrawable whose paint carries a
 * shadow layer, wraps it in an InsetDrawable to leave room for the shadow, and sets it as the
 * background. into() also stops the parent from clipping and puts the view on a software layer, in
 * which Paint shadow layers are rendered. After layout, a posted task sets the inner shape's
 * bounds from the measured size, the radius and the offsets.
 */
package com.quadanex.res.ui

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.ceil
import kotlin.math.min

class SimpleShadowBuilder {

    /**
     * px
     */
    private var shadowRadius = SmartUtil.dp2px(2f).toFloat()

    private var shadowColor = 0xFF444444.toInt()

    /**
     * -0x1 is opaque white.
     */
    private var solidColor = -0x1

    private var dx: Float = 0f

    private var dy: Float = 0f

    private var width: Int = -0x1
    private var height: Int = -0x1

    private var shape: Shape = OvalShape()

    /**
     * 阴影半径 px
     */
    fun setShadowRadius(shadowRadius: Float) = apply {
        // Negative radii are clamped to 0, which disables the shadow blur.
        this.shadowRadius = shadowRadius.coerceAtLeast(0f)
    }

    /**
     * 阴影颜色
     */
    fun setShadowColor(@ColorInt shadowColor: Int) = apply {
        this.shadowColor = shadowColor
    }

    /**
     * 背景填充颜色
     */
    fun setSolidColor(@ColorInt solidColor: Int) = apply {
        this.solidColor = solidColor
    }

    /**
     * 阴影偏移 x 坐标
     */
    fun setShadowDx(dx: Float) = apply {
        this.dx = dx
    }

    /**
     * 阴影偏移 y 坐标
     */
    fun setShadowDy(dy: Float) = apply {
        this.dy = dy
    }

    fun width(width: Int) = apply {
        this.width = width
    }

    fun height(height: Int) = apply {
        this.height = height
    }

    fun setShape(shape: Shape) = apply {
        this.shape = shape
    }

    /**
     * 设置成圆角矩形
     */
    fun roundShape(cornerRadius: Float): SimpleShadowBuilder {
        // RoundRectShape reads x/y pairs clockwise from top-left, so only the two top corners are
        // rounded and the bottom ones stay square.
        val arr = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            0f, 0f, 0f, 0f
        )
        shape = RoundRectShape(arr, null, null)
        return this
    }

    /**
     * Called only by into().
     */
    private fun build(): Drawable {
        val gradientDrawable = ShapeDrawable()
        val paint = gradientDrawable.paint
        paint.style = Paint.Style.FILL
        paint.color = solidColor
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        // Offsets are capped at the radius; for example, dx 5 with radius 3 uses 3. Negative
        // offsets pass through unchanged.
        paint.setShadowLayer(shadowRadius, Math.min(dx, shadowRadius), Math.min(dy, shadowRadius), shadowColor)
        gradientDrawable.shape = shape

        // 四周留出阴影半径的空间，阴影才能完整显示
        return when {
            // The float inset overload takes a fraction of the bounds, so whole pixels rounded up are
            // passed from API 26; older devices truncate, so 2.7px becomes 2px.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> InsetDrawable(gradientDrawable, ceil(shadowRadius).toInt())
            else -> InsetDrawable(gradientDrawable, shadowRadius.toInt())
        }
    }

    fun into(view: View) {
        (view.parent as? ViewGroup)?.apply {
            // Lets the shadow draw beyond the view's own bounds and padding.
            clipChildren = false
            clipToPadding = false
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val drawable = build()

        // Posted so it runs after layout, when measuredWidth and measuredHeight are known; the
        // bounds are computed once per into call.
        view.post {
            (drawable as InsetDrawable).drawable?.setBounds(
                ceil(shadowRadius).toInt().let {
                    // With radius 2.7 (rounded up to 3) and dx 1, left is 2 and the right edge is
                    // measuredWidth - 4. The shape shifts left by dx, leaving room for the shadow
                    // on the right. With dx 5, the offset is capped at 3, so left is 0 and the
                    // right edge is measuredWidth - 6.
                    it - min(dx.toInt(), it)
                },
                ceil(shadowRadius).toInt().let {
                    // Same rule on the vertical axis, using dy.
                    it - min(dy.toInt(), it)
                },
                view.measuredWidth - ceil(shadowRadius).toInt().let {
                    it + min(dx.toInt(), it)
                },
                view.measuredHeight - ceil(shadowRadius).toInt().let {
                    it + min(dy.toInt(), it)
                },
            )
        }

        // Set immediately; the posted bounds adjustment applies on top of it after layout.
        view.background = drawable
    }

}
