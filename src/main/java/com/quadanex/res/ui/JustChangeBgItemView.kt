/*
 * An image-only bottom-tab item that swaps between a selected and a default drawable and ignores
 * title, message-count and red-dot calls. Drawables arrive through initialize (resource ids) or
 * the two drawable overrides, and setChecked picks which one is shown. setItemClick dims the image
 * and sets isEnableClick, which setOnClickListener reads when a listener is attached, so it must
 * run before attaching to have any effect.
 */
package com.quadanex.res.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quadanex.control.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class JustChangeBgItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTabItem(context, attrs, defStyleAttr) {
    private var itemView: ImageView? = null
    private var mChecked = false
    private var mCheckedDrawable: Drawable? = null
    private var mSrcDrawable: Drawable? = null
    private var isEnableClick = true

    init {
        // attachToRoot is true, so the layout is added to this view and the image is then found
        // inside it.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_only_chagne_bg, this, true).findViewById(R.id.im_tab_item)
    }

    /**
     * 设置文字
     */
    override fun setTitle(title: String?) {}

    /**
     * setTitle discards its argument, so this always returns the same fixed text.
     */
    override fun getTitle(): String = "no title"
    /**
     * 设置消息数量提醒
     */
    override fun setMessageNumber(number: Int) {}

    /**
     * 显示红点
     */
    override fun setHasMessage(hasMessage: Boolean) {}

    /**
     * 设置是否选中
     */
    override fun setChecked(checked: Boolean) {
        // If the chosen drawable was never set, the image is cleared to null.
        itemView?.setImageDrawable(if (checked) mCheckedDrawable else mSrcDrawable)
        mChecked = checked
    }

    /**
     * 设置被选中状态的Drawable
     */
    override fun setSelectedDrawable(drawable: Drawable?) {
        mCheckedDrawable = drawable
        // Repaint only while selected, so changing the checked drawable on an unselected item
        // leaves the visible default in place.
        if (mChecked) {
            itemView?.setImageDrawable(drawable)
        }
    }

    /**
     * 设置默认状态的Drawable
     */
    override fun setDefaultDrawable(drawable: Drawable?) {
        mSrcDrawable = drawable
        if (!mChecked) {
            itemView?.setImageDrawable(drawable)
        }
    }
    fun setItemClick(isClickable: Boolean) {
        isEnableClick = isClickable
        // 0.35 alpha marks the item as disabled.
        itemView?.alpha = if (isClickable) 1f else 0.35f
        itemView?.isClickable = !isClickable
    }

    /** 模拟点击：交给所在的导航栏选中本项。 */
    fun selectDrawable() = performClick()

    /**
     * Shows the default drawable without resetting mChecked, so a checked item displays the
     * default until setChecked runs again.
     */
    fun initialize(checkedDrawableId: Int, defaultDrawableId: Int) {
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableId)
        mSrcDrawable = ContextCompat.getDrawable(context, defaultDrawableId)
        itemView?.setImageDrawable(mSrcDrawable)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Evaluated only when a listener is attached; a later setItemClick does not add or remove
        // an existing listener.
        if (isEnableClick) {
            super.setOnClickListener(l)
        }else {
            super.setOnClickListener(null)
        }
    }
}
