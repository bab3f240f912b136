package com.quadanex.settings.bean

/**
 * AI识别介绍: 图片和文案
 */
data class AiIntroduceBean(
    val resId: Int,
    val name: String,
    val introduce: String,
)
