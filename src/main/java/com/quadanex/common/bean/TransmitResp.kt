package com.quadanex.common.bean

/** 转发推送（sweeper-transmit/to_bind）的内容。 */
class TransmitResp
