package xyz.lanrivo.util

import android.app.Activity
import android.app.Application

object ActivityThemer {

    /**
     * Gives the activity the application's theme; called before its content view is set.
     */
    fun attach(activity: Activity, application: Application) {
        activity.setTheme(application.applicationInfo.theme)
    }
}
