package com.quadanex.common.bean

/** 有 FAQ 的产品。 */
class FaqProduct
