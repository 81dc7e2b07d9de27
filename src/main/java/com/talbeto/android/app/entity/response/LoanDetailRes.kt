/*
 * Loan detail. Every field has a default of zero, false, an empty string or an empty list, so the
 * class can be built with no arguments.
 */
package com.talbeto.android.app.entity.response

data class LoanDetailRes(
    val payoff: Boolean = false,
    val curAmount: Double = 0.0,
    val unRepaymentAmount: Double = 0.0,
    val loanAmount: Double = 0.0,
    val loanLength: String = "",
    val totalInterest: Double = 0.0,
    val repaymentType: String = "",
    val curPeriod: Int = 0,
    val totalPeriod: Int = 0,
    val repaymentPlans: List<RepaymentPlansBean> = emptyList()
)
