package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Sobot customer-service SDK, which is not served: no chat service is reached.
 */
public final class SobotApi {

    /** The in-app broadcast (LocalBroadcastManager) the SDK sends when a message arrives. */
    public static final String ACTION_NEW_MESSAGE = "com.sobot.chat.NEW_MESSAGE";

    private SobotApi() {
    }

    /** Would open the chat screen for the user partnerId; the stand-in says it can't. */
    public static void startSobotChat(Context context, String partnerId) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** Would end the user's chat session; the stand-in has none. */
    public static void exitSobotChat(Context context) {
    }
}
