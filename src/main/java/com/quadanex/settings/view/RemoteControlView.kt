/*
 * Splits the view into a 3×3 grid. onTouchEvent maps each down or move point to a direction
 * through directionAt, reports it only when it differs from the held one, and redraws. Lifting the
 * finger, a cancel and onStop all go through the same release path. onDraw draws an arrow in each
 * edge-middle cell and shades the held one, so pressed is the state shared between touch handling
 * and drawing.
 */
package com.quadanex.settings.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 手动控制方向盘. A touch reports the pressed direction: 0 left, 1 forward, 2 right, 3 back
 * (no back when isThreeControlDirection); lifting the finger reports -1 (stop).
 */
class RemoteControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 是否是3方向控制 (left / forward / right only) */
    var isThreeControlDirection = false

    private var listener: ((Int) -> Unit)? = null
    /**
     * -1 means nothing is held. In three-direction mode the lower region also maps to -1, so
     * sliding into it reports stop.
     */
    private var pressed = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(80, 0, 0, 0) }

    fun setRmControlClickListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /** Releases a held direction, e.g. when the screen goes to the background. */
    fun onStop() {
        if (pressed != -1) {
            pressed = -1
            listener?.invoke(-1)
            invalidate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val direction = directionAt(event.x, event.y)
                // Only changes are reported. Sliding within one region sends one command, and
                // sliding into another sends the new direction with no stop in between.
                if (direction != pressed) {
                    pressed = direction
                    listener?.invoke(direction)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onStop()
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true
    }

    private fun directionAt(x: Float, y: Float): Int {
        val dx = x - width / 2f
        val dy = y - height / 2f
        // The direction comes from the larger offset from the center, not from the grid cell hit.
        // In a 300×300 view, a touch at (40, 120) gives dx -110 and dy -30, so left (0), even near
        // a corner. Ties go to the vertical axis.
        val direction = if (abs(dx) > abs(dy)) {
            if (dx < 0) 0 else 2
        } else {
            if (dy < 0) 1 else 3
        }
        return if (direction == 3 && isThreeControlDirection) -1 else direction
    }

    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width / 3f
        val h = height / 3f
        // an arrow in the middle of each direction's cell, pointing that way
        for (d in 0..(if (isThreeControlDirection) 2 else 3)) {
            // Cell centers on a 300×300 view: for d = 0, cx = 50 and cy = 150. The tip and the
            // base sit s (a quarter of the smaller cell side) from the center, on opposite sides.
            val cx = if (d == 0) w / 2 else if (d == 2) 2.5f * w else 1.5f * w
            val cy = if (d == 1) h / 2 else if (d == 3) 2.5f * h else 1.5f * h
            val s = minOf(w, h) / 4
            val (dx, dy) = when (d) { 0 -> -1f to 0f; 1 -> 0f to -1f; 2 -> 1f to 0f; else -> 0f to 1f }
            canvas.drawPath(android.graphics.Path().apply {
                moveTo(cx + dx * s, cy + dy * s)
                lineTo(cx - dx * s - dy * s, cy - dy * s + dx * s)
                lineTo(cx - dx * s + dy * s, cy - dy * s - dx * s)
                close()
            }, arrowPaint)
        }
        when (pressed) {
            0 -> canvas.drawRect(0f, h, w, 2 * h, paint)
            1 -> canvas.drawRect(w, 0f, 2 * w, h, paint)
            2 -> canvas.drawRect(2 * w, h, width.toFloat(), 2 * h, paint)
            3 -> canvas.drawRect(w, 2 * h, 2 * w, height.toFloat(), paint)
        }
    }
}
