/*
 * Maps the period codes M, D and Y to display words; other values pass through unchanged.
 */
package com.talbeto.android.app.ext

fun String.convertUnit2String(): String {
    return when (this) {
        "M" -> "个月"
        "D" -> "天"
        "Y" -> "年"
        else -> this
    }
}
