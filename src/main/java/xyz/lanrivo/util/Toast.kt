package xyz.lanrivo.util

import android.support.annotation.StringRes
import com.blankj.utilcode.util.Utils

/**
 * Toasts on the application context; call on the main thread.
 */
object Toast {

    fun toast(msg: CharSequence) = show(msg)

    fun show(msg: CharSequence, duration: Int = android.widget.Toast.LENGTH_SHORT) {
        android.widget.Toast.makeText(Utils.getApp(), msg, duration).show()
    }

    fun show(@StringRes msgRes: Int, duration: Int) = show(Utils.getApp().getString(msgRes), duration)
}
