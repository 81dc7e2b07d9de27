package xyz.lanrivo.mvvm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

/**
 * Base of every screen's view model. onStart is where a screen that needs it begins its first load.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    open fun onStart() {
    }
}
