/*
 * Test the account screens against MockWebServer answers. Covered are the Mine tab logged out and
 * logged in, the login form's checks and token storage, logging out from settings, and the
 * membership page's purchase link. Also covered are the coupon sections' dividers, a tap sequence
 * on the version text that opens debug mode, and the customer-service entry.
 */
package com.talbeto.android.app.core

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dradavio.android.app.R
import com.dradavio.android.app.wxapi.WXEntryActivity
import com.sobot.chat.SobotApi
import com.talbeto.android.app.AppTest
import com.talbeto.android.app.core.coupon.MyCouponActivity
import com.talbeto.android.app.core.debug.DebugModeActivity
import com.talbeto.android.app.core.loan.LoanActivity
import com.talbeto.android.app.core.login.LoginActivity
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.core.setting.SettingActivity
import com.talbeto.android.app.core.vip.VipActivity
import com.talbeto.android.app.core.webview.WebViewActivity
import com.talbeto.android.app.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A tall screen, so more of the Mine page and its lists is laid out as views that tap and shown
 * can find.
 */
@Config(qualifiers = "h1600dp")
class AccountTest : AppTest() {

    /**
     * Opens the main screen and switches to the tab labelled 我的.
     */
    private fun mine(): MainActivity = launch<MainActivity>().also { tap(it, "我的") }

    @Test
    fun loggedOutMineHidesLoanEntriesAndAsksToLogin() {
        val main = mine()
        shown(main, "请登录")
        // With no profile the limit shows as zero in two-decimal form.
        assertEquals("0.00", main.findViewById<TextView>(R.id.tv_white_money).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_loan).visibility)
        tap(main, "我的优惠券")
        // Coupons need a login, so the logged-out tap opens LoginActivity, while settings opens
        // directly.
        assertEquals(LoginActivity::class.java.name, nextStarted().target())
        tap(main, "设置")
        assertEquals(SettingActivity::class.java.name, nextStarted().target())
    }

    @Test
    fun loggedInMineShowsTheProfile() {
        login()
        // Only the named fields are sent; the rest keep their defaults, e.g. isInviteEntranceOpen
        // false, which hides tv_invite below.
        answer("/user/profile", """{"userDTO":{"phone":"138****8000","whiteLineQuota":5000,"isShowWhiteLine":true,
            "isLoanEntranceOpen":true,"membershipDTO":{"status":"normal","endTime":1830268800000}},
            "orderList":{"url":"https://h5/orders"},"orderCount":{"submitted":2},"hasRepayment":true}""")
        val main = mine()
        shown(main, "138****8000")
        // whiteLineQuota 5000 shows with two decimals as 5000.00.
        assertEquals("5000.00", main.findViewById<TextView>(R.id.tv_white_money).text)
        // The expected date is computed with the same pattern and the default time zone rather
        // than written out, so the test does not depend on the machine's zone.
        val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(1830268800000)
        assertEquals("${endDate}到期", main.findViewById<TextView>(R.id.tv_expire).text)
        // submitted 2 fills the pending-payment badge; waitForUse is absent, so 0, and its badge
        // is hidden.
        assertEquals("2", main.findViewById<TextView>(R.id.tv_need_pay_count).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_wait_use_count).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_repay).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_invite).visibility)
        tap(main, "待支付")
        // The order link is the profile's orderList.url with the tapped status appended as a
        // query.
        assertEquals("https://h5/orders?status=submitted", nextStarted().getStringExtra("extra_webview_url"))
        tap(main, "我要还款")
        // hasRepayment true made the repay entry visible; tapping it opens LoanActivity.
        assertEquals(LoanActivity::class.java.name, nextStarted().target())
    }

    @Test
    fun loginChecksTheFormAndStoresTheToken() {
        // The token the app is expected to store after logging in.
        answer("/user/login", """{"hddtk":"new-token"}""")
        val login = launch<LoginActivity>()
        val phone = login.findViewById<EditText>(R.id.et_phone)
        val button = login.findViewById<View>(R.id.btn_login)
        // Each click fails on the first broken rule, in order: empty phone, malformed phone, then
        // unticked agreement; each gives its own toast.
        button.performClick()
        assertEquals("手机号不能为空", toast())
        phone.setText("12345")
        button.performClick()
        assertEquals("请输入正确的手机号", toast())
        phone.setText("13800138000")
        login.findViewById<EditText>(R.id.et_code).setText("123456")
        button.performClick()
        assertEquals("请阅读并勾选《用户协议》", toast())
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        button.performClick()
        // On success the screen finishes; waitFor polls because the response arrives on another
        // thread.
        assertTrue(waitFor { login.isFinishing.takeIf { it } })
        // The form body exactly as ApiService.login encodes the two fields.
        assertEquals("phone=13800138000&code=123456", requests.last().body.readUtf8())
        assertEquals("new-token", UserManager.hddtk)
        // The phone is kept in preferences alongside the token.
        assertEquals("13800138000", SPUtils.getInstance().getString("phone"))
    }

    @Test
    fun settingsLogOutAfterConfirmingOrOpenLogin() {
        // Logged out, settings offers a login entry that opens LoginActivity.
        launch<SettingActivity>().let {
            tap(it, "点击登录")
            assertEquals(LoginActivity::class.java.name, nextStarted().target())
        }
        login()
        val settings = launch<SettingActivity>()
        tap(settings, "退出登录")
        (waitFor { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog's positive button logs out and closes settings.
        assertTrue(waitFor { settings.isFinishing.takeIf { it } })
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun vipShowsTheMembershipAndBuysThroughTheProduct() {
        // vip/info needs no token, so this test does not log in.
        answer("/vip/info", """{"status":"expired","price":"¥99/年"}""")
        val vip = launch<VipActivity>()
        shown(vip, "¥99/年")
        // The expired status is shown as text on the page.
        shown(vip, "会员已过期")
        tap(vip, "立即开通")
        nextStarted().let {
            assertEquals(WebViewActivity::class.java.name, it.target())
            // The plain purchase path, without HddProduct's canAskLoan query, shows DefaultProduct
            // handled the purchase.
            assertEquals("https://h5.example/#/vip/buy", it.getStringExtra("extra_webview_url"))
        }
    }

    @Test
    fun couponsAreShownInSectionsWithTheLastOfEachMarked() {
        login()
        answer("/user/coupons", """[{"title":"可使用","list":[{"title":"满100减10"},{"title":"满50减5"}]},
            {"title":"已过期","list":[{"title":"满200减30"}]}]""")
        val coupons = launch<MyCouponActivity>()
        shown(coupons, "已过期")
        // Each item's divider sits three parents above its title text in the row layout.
        val dividers = listOf("满100减10", "满50减5", "满200减30").map {
            (shown(coupons, it).parent.parent.parent as View).findViewById<View>(R.id.divider).visibility
        }
        // Only the first section's first item keeps its divider; the last item of each section
        // hides it.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), dividers)
    }

    @Test
    fun sosOnTheVersionOpensDebugMode() {
        val main = mine()
        val version = shown(main, "当前版本: v1.1.8")
        // The sequence is three clicks, three long clicks, then three clicks; the last click is
        // held back to check that nothing opens early.
        repeat(3) { version.performClick() }
        repeat(3) { version.performLongClick() }
        repeat(2) { version.performClick() }
        // After eight of the nine taps no activity has started yet.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        version.performClick()
        assertEquals(DebugModeActivity::class.java.name, nextStarted().target())
        val info = launch<DebugModeActivity>().findViewById<TextView>(R.id.tv_debug_info).text
        // The debug page reports the full version name with its build suffix.
        assertTrue(info.contains("应用版本: 1.1.8_101080_official_release"))
    }

    @Test
    fun customerServiceRunsThroughItsStandIns() {
        val main = mine()
        tap(main, "联系客服")
        // Online chat is not available in this build, so tapping 联系客服 only shows a toast.
        assertEquals("在线客服暂不可用", toast())
        // A SobotApi new-message broadcast, sent through the local broadcast manager, makes the
        // app toast about a new message.
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent(SobotApi.ACTION_NEW_MESSAGE))
        assertEquals("您有新的客服消息", toast())
        // WXEntryActivity finishes as soon as it has been set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().isFinishing)
    }
}
