/*
 * Loan record row data; RecyclerItemLoanRecordBinding shows its amount, date and status as-is.
 */
package com.talbeto.android.app.entity.response

data class LoanRecordBean(
    val refId: String = "",
    val loanAmount: String = "",
    val loanDate: String = "",
    val status: String = ""
)
