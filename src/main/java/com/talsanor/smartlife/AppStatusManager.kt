/*
 * Holds one process-wide app status flag, limited at source level to STATUS_NORMAL or
 * STATUS_RECYCLE. It starts as STATUS_RECYCLE until some caller sets STATUS_NORMAL.
 */
package com.talsanor.smartlife

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 应用状态维护
 */
object AppStatusManager {
    @IntDef(STATUS_NORMAL, STATUS_RECYCLE)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.PROPERTY)
    annotation class AppStatusType
    /**
     * 正常
     */
    const val STATUS_NORMAL = 1
    /**
     * 被系统回收
     */
    const val STATUS_RECYCLE = -1
    /**
     * 当前App的状态
     */
    @AppStatusType
    var appStatus = STATUS_RECYCLE
}
