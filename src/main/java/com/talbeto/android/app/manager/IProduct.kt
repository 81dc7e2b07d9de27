/*
 * Product abstraction whose single action starts a VIP purchase for a context.
 */
package com.talbeto.android.app.manager

import android.content.Context

interface IProduct {
    fun buyVIP(context: Context, canAskLoan: Boolean)
}
