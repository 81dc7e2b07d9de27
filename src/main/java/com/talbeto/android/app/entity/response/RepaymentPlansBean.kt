/*
 * One repayment instalment: its date, amount, whether it is paid and a discount note.
 */
package com.talbeto.android.app.entity.response

data class RepaymentPlansBean(
    val repaymentDate: String = "",
    val amount: String = "",
    val payoff: Boolean = false,
    val discountMsg: String = ""
)
