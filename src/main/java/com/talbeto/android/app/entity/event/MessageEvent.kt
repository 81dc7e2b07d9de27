package com.talbeto.android.app.entity.event

/**
 * Posted on EventBus; code tells what happened, e.g. JPushReceiver.CODE_NEW_NOTIFICATION.
 */
data class MessageEvent(val code: Int)
