/*
 * Response model holding whether the second tab is shown; false by default.
 */
package com.talbeto.android.app.entity.response

data class Tab2ShowRes(
    val isTab2ShowOn: Boolean = false
)
