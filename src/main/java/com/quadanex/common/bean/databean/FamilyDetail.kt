package com.quadanex.common.bean.databean

/** 家庭信息。 */
data class FamilyDetail(
    val familyId: String? = null,
    val familyName: String? = null
)
