package com.quadanex.common.bean

/** FAQ 内容。 */
class FaqResData
