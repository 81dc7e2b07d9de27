package com.talbeto.android.app.entity.response

/**
 * A voucher bought for phone.
 */
data class VoucherRecordBean(
    val title: String = "",
    val phone: String = "",
    val amount: String = "",
    val time: String = ""
)
