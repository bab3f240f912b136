package com.quadanex.common.bean.databean

/** 意见反馈列表。 */
class FeedbackIssue
