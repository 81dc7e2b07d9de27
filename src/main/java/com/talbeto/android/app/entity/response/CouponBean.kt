/*
 * Coupon row data shown as-is: title, amount and expiry date, empty by default.
 */
package com.talbeto.android.app.entity.response

data class CouponBean(
    val title: String = "",
    val amount: String = "",
    val expireDate: String = ""
)
