/*
 * Turns JPush broadcasts into app-side signals by dispatching on the intent action in onReceive.
 * Received custom messages and received notifications both go through receiveNotification, which
 * stores a new-notification flag and posts an EventBus event. A tapped notification goes to
 * openNotification, which launches MainActivity. The extras bundle is only logged and never read,
 * so every push of one kind is handled the same way.
 */
package com.talbeto.android.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.entity.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import xyz.lanrivo.util.Logger

/**
 * 自定义接收器
 */
class JPushReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras

        Logger.debug("AppLog", "[JPushReceiver] [onReceive] action=${intent.action} extras=$bundle")

        // Registration and any unrecognised action are only logged, and nothing is stored for
        // them.
        when(intent.action) {
            "cn.jpush.android.intent.REGISTRATION" -> {
                Logger.debug("AppLog", "[JPushReceiver] [onReceive] JPush注册用户成功")
            }
            "cn.jpush.android.intent.MESSAGE_RECEIVED" -> {
                Logger.debug("AppLog", "[JPushReceiver] [onReceive] 接受到推送下来的自定义消息")
                receiveNotification(bundle)
            }
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> {
                Logger.debug("AppLog", "[JPushReceiver] [onReceive] 接受到推送下来的通知")
                receiveNotification(bundle)
            }
            "cn.jpush.android.intent.NOTIFICATION_OPENED" ->  {
                Logger.debug("AppLog", "[JPushReceiver] [onReceive] 用户点击打开了通知")
                // 打开自定义的Activity
                openNotification(bundle)
            }
            else -> {
                Logger.debug("AppLog", "[JPushReceiver] [onReceive] Unhandled intent, abort")
            }
        }
    }

    // 记录新通知标记并发送事件
    private fun receiveNotification(bundle: Bundle?) {
        Logger.debug("AppLog", "[JPushReceiver] [receiveNotification] bundle=$bundle")

        // The flag is stored before the event is posted, so a subscriber that reads the preference
        // on receipt already sees true; nothing in this class resets it.
        SPUtils.getInstance().put("new_notification", true)
        EventBus.getDefault().post(MessageEvent(CODE_NEW_NOTIFICATION))
    }

    private fun openNotification(bundle: Bundle?) {
        Logger.debug("AppLog", "[JPushReceiver] [openNotification] bundle=$bundle")

        // 华为处理
        if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) {
            receiveNotification(bundle)
        }

        val context = HddApplication.instance
        try {
            // 打开自定义的Activity

            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    companion object {

        const val CODE_NEW_NOTIFICATION = 1281
    }
}
