package xyz.lanrivo

import android.support.annotation.ColorRes
import com.dradavio.android.app.R

/**
 * The colours screens take their system bars and backgrounds from.
 */
object ThemeManager {

    class Theme(
        val isStatusBarDark: Boolean,
        val isNavigationBarDark: Boolean,
        @ColorRes val bg: Int,
        @ColorRes val bg2: Int
    )

    /**
     * A light theme: dark status-bar and navigation-bar icons on white.
     */
    val currentTheme = Theme(true, true, R.color.white, R.color.white)
}
