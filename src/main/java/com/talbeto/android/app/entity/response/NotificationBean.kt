/*
 * One notification as the notifications endpoint lists it, with title, content and time all kept
 * as text.
 */
package com.talbeto.android.app.entity.response

data class NotificationBean(
    val title: String = "",
    val content: String = "",
    val time: String = ""
)
