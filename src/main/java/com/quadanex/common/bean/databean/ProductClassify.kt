package com.quadanex.common.bean.databean

/** 产品分类。 */
class ProductClassify
