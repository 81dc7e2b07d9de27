/*
 * Sets a view's tooltip from a string resource through the support-library compat helper.
 */
package com.talbeto.android.app.ext

import android.support.v7.widget.TooltipCompat
import android.view.View

fun View.setTooltipTextCompat(stringId: Int) {
    TooltipCompat.setTooltipText(this, this.context.getString(stringId))
}
