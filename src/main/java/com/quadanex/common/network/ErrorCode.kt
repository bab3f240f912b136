/*
 * Names the numeric result codes that the server and network layer return, most of them in the
 * 601–626 band, and turns a few of them into localized text for display.
 */
package com.quadanex.common.network

import com.quadanex.common.IotApp
import com.quadanex.control.R
import java.util.LinkedHashMap

object ErrorCode {
    const val SUCCESS = 0
    const val ILLEGAL_PROTOCOL = 601 //协议传输不合法
    const val HTTP_ERROR = 602 // HTTP错误
    const val TO_LOGIN = 603 // 非法登录
    const val NO_SERVICE = 604 // 无对应的服务类型
    const val LOGIN_STATE = 605 // 接入层无登录状态
    /**
     * This code lies outside the 6xx band, and isNeedGetDomin reports it as error 203 instead of
     * the generic 202.
     */
    const val REQUEST_TIMEOUT = 1006
    const val REJECT = 606
    const val NO_TRACE_ID = 607 // TraceId为空
    const val FORBID_URI = 608 // 禁止访问的url
    const val NO_AUTH = 609 // 未授权
    const val SECURITY_SIGN_ERROR = 610 // 安全签名错误
    const val NOT_FOUND_DATA = 611 // 找不到数据
    const val PARAM_VALIDATE_FAIL = 612 //业务层校验失败
    const val INNER_SERVER_ERROR = 613 // 内部服务错误
    const val CACHE_ERROR = 614 // 缓存层异常
    const val ILLEGAL_STATE = 615 //非法状态
    const val SERVICE_BUSY = 616 // 服务忙，拒绝服务；可以重试
    const val ILLEGAL_OPERATE = 617 // 非法操作
    const val DUPLICATE_DATA = 618 // 重复数据
    const val THIRD_PARTY_ERROR = 619 //第三方异常
    const val USERNAME_PWD_ERROR = 620 //用户名密码错误
    const val FORBID_USE = 621 //被禁用
    const val USER_EXISTS = 622 //用户已存在
    const val USER_NOT_EXISTS = 623 //用户不存在
    const val USE_TOO_OFEN = 624 //使用过频
    const val NO_PERMISSION = 625 //无权限访问
    const val CAPTCHA_WRONG = 626 // 图形验证码错误

    const val NETWORK_EXCEPTION = 1002   //网络异常

    const val SHOW_WINDOW = 99   //服务端展示弹窗（即不提示）

    /**
     * A LinkedHashMap, so its entries iterate in the order they were put.
     */
    val errorCodeMap: MutableMap<Int, String> = LinkedHashMap()

    /**
     * Only 611 and 1002 get text, which is read through IotApp.appContext, so that context must
     * already be set; every other code, including 0, gives an empty string.
     */
    fun getErrorCodeString(errorCode: Int): String {
        return when (errorCode) {
            NOT_FOUND_DATA -> IotApp.appContext.getString(R.string.data_excption)
            NETWORK_EXCEPTION -> IotApp.appContext.getString(R.string.network_exception)
            else -> {""}
        }
    }
}
