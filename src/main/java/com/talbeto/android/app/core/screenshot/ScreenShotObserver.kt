package com.talbeto.android.app.core.screenshot

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.talbeto.android.app.constants.TAG_APP
import xyz.lanrivo.util.Logger

/**
 * While its screen is in front, watches the media store for new images and logs the ones that are
 * screenshots.
 */
class ScreenShotObserver : LifecycleObserver {

    /**
     * Holds the registered observer between resume and pause; it is null while the owner is
     * paused.
     */
    private var observer: ContentObserver? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        val resolver = (owner as Context).contentResolver
        // Registers a ContentObserver on external media images when the owner resumes and
        // unregisters it when the owner pauses. On each change it looks up the changed image's
        // display name and logs the URI when that name contains "screenshot" in any letter case.
        val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                val image = uri ?: return
                resolver.query(image, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use {
                    // A missing row or a null name means no match. "Screenshot_1.png" matches
                    // because letter case is ignored.
                    if (it.moveToFirst() && it.getString(0).orEmpty().contains("screenshot", true)) {
                        Logger.d(TAG_APP, "[ScreenShotObserver] [onChange] screenshot taken: $image")
                    }
                }
            }
        }
        // Passing true also reports changes to URIs below the images URI, such as a single new
        // image.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
        observer = contentObserver
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        observer?.let { (owner as Context).contentResolver.unregisterContentObserver(it) }
        observer = null
    }
}
