package com.talbeto.android.app.core.customer

import android.app.Activity
import com.sobot.chat.SobotApi
import com.talbeto.android.app.manager.UserManager

object ContactCustomer {

    /**
     * Opens the customer-service chat; a logged-in user is known to it by phone number.
     */
    fun startChat(activity: Activity) {
        SobotApi.startSobotChat(activity, UserManager.phone ?: "")
    }
}
