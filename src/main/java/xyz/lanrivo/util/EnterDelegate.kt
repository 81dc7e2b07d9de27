/*
 * Set the status-bar icon colour of an activity's window.
 */
package xyz.lanrivo.util

import android.app.Activity
import android.os.Build
import android.view.View

object EnterDelegate {

    /**
     * Dark status-bar icons when the theme asks for them, light ones otherwise.
     */
    fun setupActivityColorForEnter(activity: Activity, isStatusBarDark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); older versions keep their icons
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (isStatusBarDark) {
                // OR-ing in the flag and masking it out change only this flag and leave the
                // window's other system UI flags as they are.
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
