package com.quadanex.common.bean.databean

/** 注册账号的请求体。 */
class RegisterReq
