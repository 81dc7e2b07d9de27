/*
 * Drives the category, voucher, loan and web-page screens end to end against server bodies
 * registered per path through the AppTest helpers, then checks what each screen shows and which
 * intent it starts next. Each test registers its answers before launching the activity that
 * fetches them, because a screen loads its data as it starts. Taps find views by their visible
 * text, and nextStarted reads the intent the last action launched, so each assertion on it follows
 * exactly one triggering tap. Login state set by login() carries into later taps and into the web
 * page's cookie.
 */
package com.talbeto.android.app.core

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dradavio.android.app.R
import com.talbeto.android.app.AppTest
import com.talbeto.android.app.constants.CatConstants
import com.talbeto.android.app.core.category.all.AllCategoryActivity
import com.talbeto.android.app.core.loan.LoanActivity
import com.talbeto.android.app.core.loan.detail.LoanRecordDetailActivity
import com.talbeto.android.app.core.loan.record.LoanRecordActivity
import com.talbeto.android.app.core.login.LoginActivity
import com.talbeto.android.app.core.vc.VoucherCenterActivity
import com.talbeto.android.app.core.vc.record.VoucherRecordsActivity
import com.talbeto.android.app.core.webview.WebViewActivity
import com.talbeto.android.app.core.webview.WebViewBuilder
import com.talbeto.android.app.core.webview.WebViewHelperFragment
import com.talbeto.android.app.http.HttpConfig
import com.talbeto.android.app.manager.UrlConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives lists room to lay out every row the tests look up by text; a row
 * that a RecyclerView never lays out could not be found or tapped.
 */
@Config(qualifiers = "h1600dp")
class CatalogTest : AppTest() {

    @Test
    fun allCategoriesShowTheChosenRootsDetail() {
        // All three paths are answered because the screen opens on the children of the root named
        // by REF_ID (c2) and shows c1's children only after that root is tapped.
        answer("/category/all", """[{"refId":"c1","title":"数码"},{"refId":"c2","title":"家居"}]""")
        answer("/category/c1", """[{"refId":"c11","title":"手机"}]""")
        answer("/category/c2", """[{"refId":"c21","title":"床品"}]""")
        val categories = launch<AllCategoryActivity>(Intent(app, AllCategoryActivity::class.java).putExtra(AllCategoryActivity.REF_ID, "c2"))
        shown(categories, "床品")
        tap(categories, "数码")
        shown(categories, "手机")
        // The tapped root takes the highlight color, which shows that the selection moved from c2
        // to c1.
        assertEquals(app.getColor(R.color.fffd850a), (shown(categories, "数码") as TextView).currentTextColor)
    }

    @Test
    fun voucherCenterSellsTheChosenTabsOptionsToAValidPhone() {
        // The item URL set here is the base for the chosen option's page, which gets refId and
        // phone appended as query parameters.
        UrlConfigStore.instance.itemUrl = "https://h5/item"
        answer("/category/${CatConstants.VC_VOICE}/items", """[{"refId":"v30","title":"30元","description":"售价29.8元"}]""")
        answer("/category/${CatConstants.VOUCHER_CENTER}/items", """[{"refId":"d1","title":"1GB","description":"售价15元"}]""")
        val center = launch<VoucherCenterActivity>(Intent(app, VoucherCenterActivity::class.java)
                .putExtra(VoucherCenterActivity.DEFAULT_REF_ID, CatConstants.VOUCHER_CENTER))
        val pager = center.findViewById<ViewPager>(R.id.viewpager)
        // With VOUCHER_CENTER as the default the pager opens on page 1, and the voice tab is page
        // 0, as the tap below shows.
        assertEquals(1, pager.currentItem)
        tap(center, "话费")
        assertEquals(0, pager.currentItem)
        val option = shown(center, "30元").parent as View
        // Before a phone number is entered an option is neither selected nor clickable, so tapping
        // it would do nothing.
        assertEquals(false, option.isSelected || option.isClickable)
        // The tab's phone field sits above its option list
        ((option.parent as View).parent as ViewGroup).getChildAt(0).let { it as EditText }.setText("13800138000")
        // The test polls until the option is both selected and clickable, because that change can
        // follow the text change rather than happen with it.
        assertTrue(waitFor { (shown(center, "30元").parent as View).run { isSelected && isClickable }.takeIf { it } })
        tap(center, "30元")
        assertEquals("https://h5/item?refId=v30&phone=13800138000", nextStarted().getStringExtra("extra_webview_url"))

        tap(center, "充值记录")
        // The records list needs a login: while logged out the tap opens the login screen, and the
        // same tap after login() opens the records list.
        assertEquals(LoginActivity::class.java.name, nextStarted().target())
        login()
        tap(center, "充值记录")
        assertEquals(VoucherRecordsActivity::class.java.name, nextStarted().target())
        // Records come grouped, each group having a title and a list of entries; both the group
        // title and an entry's masked phone must be shown.
        answer("/voucher/records", """[{"title":"2026年12月","list":[{"title":"话费充值50元","phone":"138****8000"}]}]""")
        val records = launch<VoucherRecordsActivity>()
        shown(records, "2026年12月")
        shown(records, "138****8000")
    }

    @Test
    fun loanRecordOpensItsDetail() {
        login()
        // The record list shows each loan's amount string as sent, and tapping the record passes
        // its refId to the detail screen under the key refId.
        answer("/loan/records", """[{"refId":"L1","loanAmount":"3000.00元","status":"还款中"}]""")
        shown(launch<LoanActivity>(), "3000.00元")
        tap(launch<LoanRecordActivity>(), "3000.00元")
        val intent = nextStarted()
        assertEquals("L1", intent.getStringExtra("refId"))
        // Amounts arrive as numbers and are shown with two decimals: 1050.5 becomes 1050.50 and
        // 151.456 rounds to 151.46. curPeriod 2 feeds the status line and totalPeriod 3 the period
        // count.
        answer("/loan/L1", """{"payoff":false,"curAmount":1050.5,"unRepaymentAmount":2000,"loanAmount":3000,"totalInterest":151.456,
            "curPeriod":2,"totalPeriod":3,"repaymentPlans":[{"repaymentDate":"10-20","amount":"1050.50","payoff":true},
            {"repaymentDate":"11-20","amount":"1050.51","payoff":false}]}""")
        val detail = launch<LoanRecordDetailActivity>(intent)
        shown(detail, "还款中，第2期")
        assertEquals("本期应还(元)\n1050.50", detail.findViewById<TextView>(R.id.tv_this_period).text.toString())
        assertEquals("151.46", detail.findViewById<TextView>(R.id.tv_total_interest).text)
        assertEquals("第3期", detail.findViewById<TextView>(R.id.tv_total_times).text)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.point_right).visibility)
        // Plan rows are colored by payoff: the paid 1050.50 row uses ff999999 and the unpaid
        // 1050.51 row uses ff333333.
        assertEquals(app.getColor(R.color.ff999999), (shown(detail, "1050.50") as TextView).currentTextColor)
        assertEquals(app.getColor(R.color.ff333333), (shown(detail, "1050.51") as TextView).currentTextColor)
        tap(detail, "《借款合同》")
        // The contract page URL carries the loan's refId as a query on the contract route.
        assertEquals("https://h5.example/#/contract?refId=L1", nextStarted().getStringExtra("extra_webview_url"))
    }

    @Test
    fun loanDetailWithoutRefIdCloses() {
        // Launched with no refId extra, the detail screen shows an error toast and finishes
        // instead of loading anything.
        val detail = launch<LoanRecordDetailActivity>()
        assertEquals("refId为空，请退出重试", toast())
        assertTrue(detail.isFinishing)
    }

    /**
     * Starts a WebViewActivity through WebViewBuilder with a fixed title and URL plus whatever the
     * builder block adds, then launches the started intent so the page can be inspected.
     * FLAG_ACTIVITY_NEW_TASK is set because the start comes from the application context rather
     * than an activity.
     */
    private fun webPage(builder: WebViewBuilder.() -> Unit): WebViewActivity {
        WebViewBuilder(app, "活动", "https://h5/page").apply(builder).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start()
        return launch(nextStarted())
    }

    @Test
    fun webPageFollowsTheBuildersExtras() {
        login()
        val page = webPage { setRightUrl("规则", "https://h5/rule").setShowCloseButton(true).setUseAppUserAgent(true) }
        val webView = page.findViewById<WebView>(R.id.web_view)
        assertEquals("https://h5/page", shadowOf(webView).lastLoadedUrl)
        // With setUseAppUserAgent the web view's user agent ends with the app's own agent string.
        assertTrue(webView.settings.userAgentString.endsWith(HttpConfig.userAgent))
        // The logged-in token is written as the hddtk cookie for the page URL, so the page
        // receives the session.
        assertTrue(CookieManager.getInstance().getCookie("https://h5/page").contains("hddtk=token"))
        shown(page, "活动")
        tap(page, "规则")
        assertEquals("https://h5/rule", nextStarted().getStringExtra("extra_webview_url"))
        // The close button, enabled by setShowCloseButton, finishes the page.
        tap(page, "关闭")
        assertTrue(page.isFinishing)
        // setHideToolbar on a second page hides the toolbar completely.
        assertEquals(View.GONE, webPage { setHideToolbar(true) }.findViewById<View>(R.id.toolbar).visibility)
    }

    @Test
    fun fileChooserTakesAPictureOnlyWithPermission() {
        val page = webPage {}
        val webView = page.findViewById<WebView>(R.id.web_view)
        val results = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { results.add(it) }
        // Opening the file chooser puts the helper fragment in charge of permissions, and the test
        // answers its request by hand.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, callback, null)
        val helper = page.supportFragmentManager.findFragmentByTag(WebViewHelperFragment.TAG) as WebViewHelperFragment
        // A denial resolves the callback exactly once, with null.
        helper.onRequestPermissionsResult(0, arrayOf(), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf<Array<Uri>?>(null), results)

        // Once all three permissions are granted, the chooser starts a camera capture for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, callback, null)
        val camera = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera returns RESULT_OK with no data intent, and the callback then receives the
        // output Uri that the capture intent named, as a one-element array.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), results.last()!!.single())
    }
}
