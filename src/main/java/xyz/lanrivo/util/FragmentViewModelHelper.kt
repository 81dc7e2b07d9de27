/*
 * Start an activity of the given class from a fragment with an explicit intent.
 */
package xyz.lanrivo.util

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment

object FragmentViewModelHelper {

    fun startActivity(from: Fragment, target: Class<out Activity>) {
        // requireContext throws if the fragment is not attached.
        from.startActivity(Intent(from.requireContext(), target))
    }
}
