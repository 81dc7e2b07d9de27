/*
 * Start an activity of the given class from another activity with an explicit intent.
 */
package xyz.lanrivo.helper

import android.app.Activity
import android.content.Intent

object ActivityViewModelHelper {

    fun startActivity(from: Activity, target: Class<out Activity>) {
        from.startActivity(Intent(from, target))
    }
}
