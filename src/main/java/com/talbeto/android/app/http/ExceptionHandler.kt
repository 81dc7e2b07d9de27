/*
 * Turns any Throwable from a network call into a ResponseThrowable with a numeric code, a message
 * for the user and a request id. An HTTP error first gets a message chosen by its status code.
 * That message is then replaced by the "errMsg" or "errmsg" field of a JSON error body, if one is
 * present. A 401 also logs the user out and opens the login screen. A ServerException keeps its
 * own code and message. Known parse, connection, SSL, timeout and EOF failures get fixed messages
 * with NO_CODE. Anything else shows the exception's class name and message.
 */
package com.talbeto.android.app.http

import android.content.Intent
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.core.login.LoginActivity
import com.talbeto.android.app.manager.UserManager
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ExceptionHandler {
    companion object {
        const val NO_CODE = 0

        private const val BAD_REQUEST = 400
        private const val UNAUTHORIZED = 401
        private const val FORBIDDEN = 403
        private const val NOT_FOUND = 404
        private const val REQUEST_TIMEOUT = 408
        private const val INTERNAL_SERVER_ERROR = 500
        private const val BAD_GATEWAY = 502
        private const val SERVICE_UNAVAILABLE = 503
        private const val GATEWAY_TIMEOUT = 504

        fun handleException(e: Throwable): ResponseThrowable {
            val ex: ResponseThrowable
            if (e is HttpException) {
                // The code starts as NO_CODE. Only the 401 branch leaves it unchanged, so a 401
                // reports code 0, not 401.
                ex = ResponseThrowable(e, NO_CODE)
                when (e.code()) {
                    UNAUTHORIZED -> {
                        // Session expired: clear the login state and open the login screen
                        ex.uiMessage = "登陆失效，请重新登陆"
                        val app = HddApplication.instance
                        UserManager.logout(app)
                        val intent = Intent(app, LoginActivity::class.java)
                        // The activity is started from the application context rather than an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        app.startActivity(intent)
                    }
                    BAD_REQUEST, FORBIDDEN, REQUEST_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT -> {
                        ex.code = e.code()
                        ex.uiMessage = "加载失败，请重试"
                    }
                    // 404 is the only status with its own message. Every other status, listed or
                    // not, shares the generic retry message.
                    NOT_FOUND -> {
                        ex.code = e.code()
                        ex.uiMessage = "服务器错误，请重试"
                    }
                    else -> {
                        ex.code = e.code()
                        ex.uiMessage = "加载失败，请重试"
                    }
                }
                // This replaces the "" set in the constructor and is null when the header is
                // absent. Only HTTP errors get a request id.
                ex.reqId = e.response().headers().get("REQID")
                e.response().errorBody()?.let {
                    // string() consumes the body, so it is read exactly once here.
                    val errBody = it.string()
                    if (errBody.isNotEmpty()) {
                        try {
                            val errObj = JSONObject(errBody)
                            // optString returns "" for a missing key, so the emptiness checks
                            // cover absent fields. "errMsg" wins over "errmsg". For example,
                            // {"errmsg":"x"} sets uiMessage to "x".
                            val errMsg = errObj.optString("errMsg")
                            if (!errMsg.isNullOrEmpty()) {
                                ex.uiMessage = errMsg
                            } else {
                                val errmsg = errObj.optString("errmsg")
                                if (!errmsg.isNullOrEmpty()) {
                                    ex.uiMessage = errmsg
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            } else if (e is ServerException) {
                // Passes the server's own code and message through.
                ex = ResponseThrowable(e, e.code)
                ex.uiMessage = e.uiMessage
            } else if (e is JsonParseException || e is JsonSyntaxException || e is JSONException) {
                ex = ResponseThrowable(e, NO_CODE)
                ex.uiMessage = "解析数据异常，请稍后再试"
            } else if (e is ConnectException) {
                ex = ResponseThrowable(e, NO_CODE)
                ex.uiMessage = "网络连接异常，请稍后再试"
            } else if (e is SSLHandshakeException) {
                ex = ResponseThrowable(e, NO_CODE)
                ex.uiMessage = "证书验证失败，请稍后再试"
            } else if (e is SocketTimeoutException) {
                ex = ResponseThrowable(e, NO_CODE)
                ex.uiMessage = "服务器响应超时，请稍后再试"
            } else if (e is EOFException) {
                ex = ResponseThrowable(e, NO_CODE)
                ex.uiMessage = "数据响应有误，请稍后再试"
            } else {
                ex = ResponseThrowable(e, NO_CODE)
                // For example, an IllegalStateException with message "boom" gives
                // "IllegalStateException: boom".
                ex.uiMessage = "${e.javaClass.simpleName}: ${e.message}"
            }
            return ex
        }
    }

    /**
     * Wraps the original throwable as its cause. The code and message stay mutable so
     * handleException can fill them in after construction.
     */
    class ResponseThrowable(throwable: Throwable, var code: Int) : Exception(throwable) {
        var uiMessage: String? = null
        var reqId: String? = null

        init {
            // This default is the cause's message. Every branch of handleException overwrites it.
            uiMessage = throwable.message
            reqId = ""
        }
    }

    /**
     * The code defaults to 0, which equals NO_CODE when the server sets none.
     */
    class ServerException : RuntimeException() {
        var code: Int = 0
        var uiMessage: String? = null
    }
}
