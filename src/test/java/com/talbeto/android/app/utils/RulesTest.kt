/*
 * Checks small rules through their public calls. ExceptionHandler turns any throwable into a code
 * and a user-facing message, FormChecker validates fields and toasts what is wrong, and a few
 * helpers cover unit text, tooltips, product choice by package name and CPU detection. The tests
 * run under Robolectric because the checks toast and read string resources.
 */
package com.talbeto.android.app.utils

import android.os.Build
import android.view.View
import com.dradavio.android.app.R
import com.google.gson.JsonSyntaxException
import com.talbeto.android.app.ext.convertUnit2String
import com.talbeto.android.app.ext.setTooltipTextCompat
import com.talbeto.android.app.http.ExceptionHandler
import com.talbeto.android.app.manager.DefaultProduct
import com.talbeto.android.app.manager.HddProduct
import com.talbeto.android.app.manager.ProductFactory
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import retrofit2.HttpException
import retrofit2.Response
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * Wraps an error response with the given status and a JSON-typed body in Retrofit's
     * HttpException, then passes it to the handler.
     */
    private fun http(code: Int, body: String) = ExceptionHandler.handleException(
            HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))))

    @Test
    fun failuresBecomeMessages() {
        // An HTTP error keeps its status as the code, and an empty 404 body gives the generic
        // server message.
        http(404, "").let {
            assertEquals(404, it.code)
            assertEquals("服务器错误，请重试", it.uiMessage)
        }
        // A 502 whose body is not JSON gives the load-failure message instead.
        assertEquals("加载失败，请重试", http(502, "<html>").uiMessage)
        // The body's errMsg takes precedence over errmsg, and when errMsg is empty the lowercase
        // errmsg is used.
        assertEquals("余额不足", http(400, """{"errMsg":"余额不足","errmsg":"x"}""").uiMessage)
        assertEquals("参数错误", http(400, """{"errMsg":"","errmsg":"参数错误"}""").uiMessage)
        // A ServerException passes through with its own code and message.
        val server = ExceptionHandler.ServerException().apply { code = 1001; uiMessage = "余额不足" }
        ExceptionHandler.handleException(server).let {
            assertEquals(1001, it.code)
            assertEquals("余额不足", it.uiMessage)
        }
        assertEquals("解析数据异常，请稍后再试", ExceptionHandler.handleException(JsonSyntaxException("x")).uiMessage)
        assertEquals("网络连接异常，请稍后再试", ExceptionHandler.handleException(ConnectException()).uiMessage)
        assertEquals("证书验证失败，请稍后再试", ExceptionHandler.handleException(SSLHandshakeException("x")).uiMessage)
        assertEquals("服务器响应超时，请稍后再试", ExceptionHandler.handleException(SocketTimeoutException()).uiMessage)
        assertEquals("数据响应有误，请稍后再试", ExceptionHandler.handleException(EOFException()).uiMessage)
        // Any other throwable is shown as its simple class name and message, so a throwable with
        // no message reads IllegalStateException: null.
        assertEquals("IllegalStateException: null", ExceptionHandler.handleException(IllegalStateException()).uiMessage)
    }

    @Test
    fun formChecksShowWhatIsWrong() {
        // isEmpty does not trim, so the caller has to, and a lone space counts as filled. The
        // toast names the field from the string resource that is passed in.
        assertTrue(FormChecker.isEmpty(" ".trim(), R.string.phone))
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(FormChecker.isEmpty(" ", R.string.phone))
        // Both accepted numbers pass the Luhn check, and changing the last digit of the first one
        // makes it fail; the failure toast also names the field from the resource.
        assertTrue(FormChecker.isBankCardMatch("4111111111111111", R.string.phone))
        assertTrue(FormChecker.isBankCardMatch("6222021001123456789", R.string.phone))
        assertFalse(FormChecker.isBankCardMatch("4111111111111112", R.string.phone))
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // A 15-digit number and a number containing a letter are also rejected.
        assertFalse(FormChecker.isBankCardMatch("411111111111111", R.string.phone))
        assertFalse(FormChecker.isBankCardMatch("41111111111111a1", R.string.phone))
    }

    @Test
    fun smallCalls() {
        // M maps to a word, while a lowercase m comes back unchanged.
        assertEquals("个月", "M".convertUnit2String())
        assertEquals("m", "m".convertUnit2String())
        val view = View(RuntimeEnvironment.getApplication())
        view.setTooltipTextCompat(R.string.phone)
        assertEquals("手机号", view.tooltipText)
        // The product is chosen by package name: one package gives HddProduct and the other gives
        // DefaultProduct.
        assertTrue(ProductFactory.createProduct("com.talbeto.android.app") is HddProduct)
        assertTrue(ProductFactory.createProduct("com.dradavio.android.app") is DefaultProduct)
        // An x86 ABI listed after an ARM one still gives false, while a list with only x86_64
        // gives true.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a", "x86"))
        assertFalse(HRDeviceUtils.isX86CPU())
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        assertTrue(HRDeviceUtils.isX86CPU())
    }
}
