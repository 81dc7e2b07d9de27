/*
 * Registers a local broadcast receiver for the chat SDK's new-message action when the owner
 * resumes and removes it when the owner pauses. A toast appears for each such broadcast, but only
 * while the owner is resumed.
 */
package com.talbeto.android.app.core.customer

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.sobot.chat.SobotApi
import xyz.lanrivo.util.Toast

/**
 * While its screen is in front, tells the user when a customer-service message arrives.
 */
class CSNewMsgObserver : LifecycleObserver {

    /**
     * A single receiver instance is kept, so the object that is unregistered is the same one that
     * was registered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Toast.show("您有新的客服消息")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        // The owner must be a Context, such as an activity; a fragment owner fails this cast.
        LocalBroadcastManager.getInstance(owner as Context).registerReceiver(receiver, IntentFilter(SobotApi.ACTION_NEW_MESSAGE))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LocalBroadcastManager.getInstance(owner as Context).unregisterReceiver(receiver)
    }
}
