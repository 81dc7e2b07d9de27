package com.talbeto.android.app.utils

import java.text.DecimalFormat

object MoneyUtil {

    /**
     * Two decimals, no grouping: 1234.5 gives "1234.50".
     */
    fun getFormatMoney(money: Double): String = DecimalFormat("0.00").format(money)
}
