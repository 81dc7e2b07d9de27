/*
 * Covers the home screen's mall feed and message icon. A single /mall/home body is split into
 * typed grid entries and its URL config is stored, taps on entries start web, voucher or category
 * screens, and pushed-message broadcasts toggle the icon. The new_notification preference is the
 * state shared between the push receiver and the home screen: it is set while home is hidden and
 * read when home resumes. The feed's discount deadline is computed from the current time when the
 * test object is built.
 */
package com.talbeto.android.app.core

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.dradavio.android.app.R
import com.talbeto.android.app.AppTest
import com.talbeto.android.app.constants.CatConstants
import com.talbeto.android.app.core.category.all.AllCategoryActivity
import com.talbeto.android.app.core.main.MainActivity
import com.talbeto.android.app.core.main.mall.CountDownTextView
import com.talbeto.android.app.core.main.mall.MallAdapter
import com.talbeto.android.app.core.notification.NtfCenterActivity
import com.talbeto.android.app.core.vc.VoucherCenterActivity
import com.talbeto.android.app.core.webview.WebViewActivity
import com.talbeto.android.app.manager.UrlConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen lets the feed's RecyclerView lay out every entry that the taps look for.
 */
@Config(qualifiers = "h1600dp")
class HomeTest : AppTest() {

    /**
     * limitDate is now plus 3,726,500 ms, which is 1 h 2 min 6.5 s, so the countdown starts near
     * 01:02:06. The section with empty values and the unknown type are also part of the feed.
     */
    private val feed = """{"itemHomeUrlConfigVO":{"itemUrl":"https://h5/item","cartUrl":"https://h5/cart"},"component":[
        {"type":"banner","values":[{"title":"年货节","link":"https://h5/newyear"}]},
        {"type":"rootCat","values":[{"refId":"${CatConstants.VOUCHER_CENTER}","title":"充值中心"},{"refId":"cat_home","title":"家居"}]},
        {"type":"periodDiscount","subTitle":"限时特惠","limitDate":${System.currentTimeMillis() + 3726_500},"values":[{"refId":"i1","title":"耳机"}]},
        {"type":"itemType1","title":"热门","values":[{"refId":"i2","title":"手表"}]},
        {"type":"advertisement","values":[{"title":"会员日","link":"https://h5/vipday"}]},
        {"type":"itemType2","title":"居家","values":[{"refId":"i3","title":"台灯"},{"refId":"i4","title":"收纳"}]},
        {"type":"itemType3","title":"美食","values":[]},
        {"type":"unknown","values":[{"title":"x"}]}]}"""

    /**
     * Registers the feed, launches home and waits until the adapter has items, since the feed
     * arrives after the activity starts; it returns both the activity and the adapter, for taps
     * and for data checks.
     */
    private fun mainWithFeed(body: String = feed): Pair<MainActivity, MallAdapter> {
        answer("/mall/home", body)
        val main = launch<MainActivity>()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        return main to waitFor { (list.adapter as MallAdapter).takeIf { it.itemCount > 0 } }
    }

    @Test
    fun feedSectionsBecomeGridItems() {
        val (main, adapter) = mainWithFeed()
        // The feed's eight sections become eleven entries, and each entry's item type and span
        // size are checked in order, so both lists change together when the feed changes.
        assertEquals(listOf(1, 2, 9, 10, 3, 4, 11, 5, 6, 6, 12), adapter.data.map { it.itemType })
        assertEquals(listOf(6, 6, 6, 2, 6, 6, 6, 6, 2, 2, 6), adapter.data.map { it.spanSize })
        // The cart URL from itemHomeUrlConfigVO is kept in UrlConfigStore, and later taps read it
        // from there.
        assertEquals("https://h5/cart", UrlConfigStore.instance.cartUrl)
        val countDown = waitFor { main.window.decorView.findViewById<CountDownTextView>(R.id.tv_count_down) }
        // About 01:02:05 is left when the feed arrives
        assertTrue(waitFor { countDown.text.toString().takeIf { it.isNotEmpty() } }.matches(Regex("01:0[12]:\\d\\d")))
    }

    @Test
    fun sectionThatFailsToParseEndsTheFeed() {
        // A banner with an empty values list still yields its entry, but an itemType2 whose values
        // is an object instead of an array fails to parse. The feed stops at that section and a
        // parse-error toast is shown.
        val (_, adapter) = mainWithFeed("""{"component":[{"type":"banner","values":[]},{"type":"itemType2","values":{"title":"x"}}]}""")
        assertEquals(listOf(1), adapter.data.map { it.itemType })
        assertEquals("数据解析异常", toast())
    }

    @Test
    fun feedTapsOpenTheirPages() {
        val (main, _) = mainWithFeed()
        // Worked example: item i3 opens WebViewActivity at the feed's itemUrl plus ?refId=i3.
        tap(main, "台灯")
        nextStarted().let {
            assertEquals(WebViewActivity::class.java.name, it.target())
            assertEquals("https://h5/item?refId=i3", it.getStringExtra("extra_webview_url"))
        }
        // An advertisement entry opens its own link, and the cart entry opens the stored cart URL.
        tap(main, "会员日")
        assertEquals("https://h5/vipday", nextStarted().getStringExtra("extra_webview_url"))
        tap(main, "购物车")
        assertEquals("https://h5/cart", nextStarted().getStringExtra("extra_webview_url"))
        // A root category whose refId is VOUCHER_CENTER opens the voucher center with that id as
        // the default tab, while cat_home opens the all-category screen on its refId.
        tap(main, "充值中心")
        nextStarted().let {
            assertEquals(VoucherCenterActivity::class.java.name, it.target())
            assertEquals(CatConstants.VOUCHER_CENTER, it.getStringExtra(VoucherCenterActivity.DEFAULT_REF_ID))
        }
        tap(main, "家居")
        nextStarted().let {
            assertEquals(AllCategoryActivity::class.java.name, it.target())
            assertEquals("cat_home", it.getStringExtra(AllCategoryActivity.REF_ID))
        }
    }

    @Test
    fun pushedMessageLightsTheIconUntilTheListIsOpened() {
        answer("/mall/home", feed)
        // The activity is built with Robolectric's controller rather than launch, so the test can
        // pause, stop and restart the same home activity.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val icon = main.findViewById<ImageView>(R.id.iv_message)
        assertEquals(R.drawable.ic_message_none, shadowOf(icon.drawable).createdFromResId)
        // The broadcast is limited to the app's package so that only its own receiver gets it; the
        // icon switches to ic_message_n once the broadcast is handled.
        app.sendBroadcast(Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.packageName))
        waitFor { (shadowOf(icon.drawable).createdFromResId == R.drawable.ic_message_n).takeIf { it } }
        login()
        icon.performClick()
        assertEquals(NtfCenterActivity::class.java.name, nextStarted().target())
        // Opening the list clears the new_notification flag and resets the icon.
        assertFalse(SPUtils.getInstance().getBoolean("new_notification"))
        assertEquals(R.drawable.ic_message_none, shadowOf(icon.drawable).createdFromResId)
        // A push while the list is in front shows when home comes back
        home.pause().stop()
        app.sendBroadcast(Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.packageName))
        waitFor { SPUtils.getInstance().getBoolean("new_notification").takeIf { it } }
        // Resuming reads the flag that was set while home was stopped, and the icon lights again.
        home.restart().resume()
        assertEquals(R.drawable.ic_message_n, shadowOf(icon.drawable).createdFromResId)

        answer("/notifications", """[{"title":"还款提醒","content":"12月20日到期","time":"12-15"}]""")
        val center = launch<NtfCenterActivity>()
        shown(center, "12月20日到期")
    }

    @Test
    fun openedNotificationStartsTheMainScreen() {
        // Opening a notification starts the main screen.
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName))
        assertEquals(MainActivity::class.java.name, nextStarted().target())
    }

    @Test
    fun notificationsOffAsksToTurnThemOn() {
        // With notifications disabled, home shows NotificationRequestDialog; its positive button
        // opens the app's details settings page and dismisses the dialog.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val (main, _) = mainWithFeed()
        val dialog = waitFor { main.supportFragmentManager.findFragmentByTag(NotificationRequestDialog.TAG) as NotificationRequestDialog? }
        dialog.dialog!!.findViewById<android.view.View>(R.id.btnPositive).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().action)
        assertTrue(waitFor { (!dialog.isAdded).takeIf { it } })
    }
}
