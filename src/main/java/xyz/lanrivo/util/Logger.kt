/*
 * Wrap android.util.Log; debug and log both write at debug level through d.
 */
package xyz.lanrivo.util

import android.util.Log

object Logger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun debug(tag: String, msg: String) = d(tag, msg)

    fun log(tag: String, msg: String) = d(tag, msg)
}
