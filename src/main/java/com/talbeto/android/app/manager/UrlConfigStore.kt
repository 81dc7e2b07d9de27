package com.talbeto.android.app.manager

import com.talbeto.android.app.http.ApiClient

/**
 * Page URLs and switches the server hands out: the feed's item and cart pages, and the profile's
 * loan flags.
 */
class UrlConfigStore private constructor() {

    var itemUrl: String = ""
    var cartUrl: String = ""
    private var loanEntranceOpen = false
    private var askLoan = false

    fun setLoanEntranceOpen(open: Boolean) {
        loanEntranceOpen = open
    }

    fun isLoanEntranceOpen() = loanEntranceOpen

    fun setCanAskLoan(canAskLoan: Boolean) {
        askLoan = canAskLoan
    }

    fun canAskLoan() = askLoan

    fun getLoanUrl() = ApiClient.buildUrl("/#/loan")

    companion object {
        val instance = UrlConfigStore()
    }
}
