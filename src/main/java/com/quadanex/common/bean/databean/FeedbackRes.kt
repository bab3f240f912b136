package com.quadanex.common.bean.databean

/** 意见反馈上报的请求体。 */
class FeedbackRes
