package com.talbeto.android.app.constants

/**
 * 服务端分类ID
 */
object CatConstants {

    /**
     * 优惠券相关模块
     */
    const val VOUCHER_CENTER = "cat_9505QhQU5R2F"

    /**
     * 语音类内容
     */
    const val VC_VOICE = "cat_9505gs0ywYqa"

    /**
     * 流量类型
     */
    const val VC_DATA = "cat_9505ELOnscTX"

}
