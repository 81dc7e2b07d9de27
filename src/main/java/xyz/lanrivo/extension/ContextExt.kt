/*
 * Read a colour resource as an int from any Context.
 */
package xyz.lanrivo.extension

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

fun Context.compatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
