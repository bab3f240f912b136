package com.quadanex.control.bean

/**
 * One mopping route in the mopping dialog: `imgUrl` is the icon of the checked row, `imgBgUrl`
 * the icon of the unchecked row, `content` the route name.
 */
data class MoppingTipBean(
    val imgUrl: Int,
    val imgBgUrl: Int,
    val content: String,
    var isCheck: Boolean = false
)
