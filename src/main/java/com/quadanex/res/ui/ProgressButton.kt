/*
 * Shows a centered label over a rounded pill; once progress is reported, it shows a percentage and
 * a bar that fills from the left. updateProgress stores the value, writes the percent text and
 * switches to HIGHLIGHT. onDraw then paints the background for the current status before the text
 * view draws the label on top. In HIGHLIGHT, drawProgress fills the whole pill with the highlight
 * colour in an offscreen layer and erases the part right of the progress point. Only an explicit
 * setStatus(NORMAL) returns to the plain background.
 */
package com.quadanex.res.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attr, defStyleAttr) {

    companion object {
        private val DEFAULT_TEXT_COLOR = Color.rgb(0x66, 0x66, 0x66)
        private val DEFAULT_BG_COLOR = Color.argb(0x00, 0x00, 0x00, 0x00)

        private val HIGHLIGHT_TEXT_COLOR = Color.argb(0xff, 0xC8, 0xC8, 0xC8)
        private val HIGHLIGHT_BG_COLOR = Color.argb(0x8C, 0x3A, 0x7A, 0xF6)
        private val HIGHLIGHT_UNREACHED_BG_COLOR = Color.argb(0x00, 0x00, 0x00, 0x00)

        /**
         * Value in dp; init converts it to pixels in mBgCorner.
         */
        private const val DEFAULT_BG_CORNER = 100f
    }

    private var mNormalTextColor = DEFAULT_TEXT_COLOR
    private var mHighlightTextColor = HIGHLIGHT_TEXT_COLOR

    private var mNormalBgColor = DEFAULT_BG_COLOR
    private var mHighlightBgColor = HIGHLIGHT_BG_COLOR
    private var mHighlightUnreachedColor = HIGHLIGHT_UNREACHED_BG_COLOR
    private var mCurStatus: Status = Status.NORMAL
    private var mCurProgress = 0
    private var mMaxProgress = 100
    private val mBgRectF = RectF()
    private val mPaint = Paint()
    private var mBgCorner = 100f

    init {
        gravity = Gravity.CENTER
        mPaint.style = Paint.Style.FILL

        // For example, 100dp at density 3 gives a 300px corner radius.
        mBgCorner = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BG_CORNER,
            context.resources.displayMetrics
        )
    }

    /**
     * Not clamped: progress 37 gives 0.37, but 150 gives 1.5 and the label reads "150%".
     */
    private val mProgressPercent: Float
        get() = mCurProgress * 1f / mMaxProgress

    fun setStatus(status: Status) {
        // Skips redundant setTextColor calls when the status is unchanged.
        if (mCurStatus == status) {
            return
        }
        mCurStatus = status
        when (status) {
            Status.NORMAL -> setTextColor(mNormalTextColor)
            Status.HIGHLIGHT -> setTextColor(mHighlightTextColor)
        }
    }

    sealed class Status {
        object NORMAL : Status()
        object HIGHLIGHT : Status()
    }

    fun updateProgress(progressValue: Int) {
        mCurProgress = progressValue
        // The fraction is scaled to percent and truncated by toInt, so 37 of 100 becomes "37%".
        val text = String.format("%d%s", (mProgressPercent * 100).toInt(), "%")
        setText(text)
        // Every progress update forces HIGHLIGHT, so the bar is drawn from the first update on.
        setStatus(Status.HIGHLIGHT)
    }

    override fun onDraw(canvas: Canvas?) {
        // Fills the rect to the full measured size of the view.
        mBgRectF[0f, 0f, measuredWidth.toFloat()] = measuredHeight.toFloat()
        if (canvas != null) {
            when (mCurStatus) {
                Status.NORMAL -> {
                    mPaint.color = mNormalBgColor
                    canvas.drawRoundRect(mBgRectF, mBgCorner, mBgCorner, mPaint)
                }
                Status.HIGHLIGHT -> drawProgress(canvas)
            }
        }
        // Runs after the background so the text is drawn over it.
        super.onDraw(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        // Track colour for the unreached part, drawn outside the layer so the later erase cannot
        // remove it.
        mPaint.color = mHighlightUnreachedColor
        canvas.drawRoundRect(mBgRectF, mBgCorner, mBgCorner, mPaint)
        // 因为后面用到了Xfermode，所以这里新建一个图层
        mPaint.alpha = 0xFF
        // The offscreen layer confines DST_OUT to the highlight fill; without it, the erase would
        // also cut the track and whatever lies beneath the view.
        val layerId = canvas.saveLayer(mBgRectF, mPaint)
        mPaint.color = mHighlightBgColor
        canvas.drawRoundRect(mBgRectF, mBgCorner, mBgCorner, mPaint)
        // For example, a width of 200 at 0.37 gives x = 74, so 74 to the right edge is erased and
        // 0 to 74 stays highlighted.
        val x = mBgRectF.width() * mProgressPercent
        // Setting color also set the alpha from the highlight colour; full alpha makes DST_OUT
        // remove the covered area completely instead of partly.
        mPaint.alpha = 0xFF
        // Xfermode 为 DST_OUT 时，只显示目标图中未被覆盖的部分
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawRect(
            x, mBgRectF.top, mBgRectF.right, mBgRectF.bottom, mPaint
        )
        // 恢复画笔的 Xfermode 为 null
        mPaint.xfermode = null
        // 恢复到之前保存的图层
        canvas.restoreToCount(layerId)
    }

}
