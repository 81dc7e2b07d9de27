/*
 * Checks the shared network and session rules that screens depend on: how a failed API call is
 * reported, how a 401 ends the session, how the login gate runs or defers an action, and how the
 * generated data-binding mapper matches views to layouts by tag. The VIP screen serves only as a
 * caller whose fetch triggers each error path.
 */
package com.talbeto.android.app.core

import android.databinding.DataBinderMapper
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dradavio.android.app.R
import com.talbeto.android.app.AppTest
import com.talbeto.android.app.core.login.LoginActivity
import com.talbeto.android.app.core.vip.VipActivity
import com.talbeto.android.app.databinding.FragmentMineBinding
import com.talbeto.android.app.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class FrameworkTest : AppTest() {

    @Test
    fun apiErrorIsShownAsTheServersMessage() {
        // For an error status whose body has errMsg, that text is shown as the toast in place of a
        // generic message.
        answer("/vip/info", """{"errMsg":"会员服务维护中"}""", 503)
        launch<VipActivity>()
        assertEquals("会员服务维护中", toast())
    }

    @Test
    fun unauthorizedLogsOutAndOpensLogin() {
        login()
        // A 401 logs the user out, shows the expired-login toast and opens the login screen.
        answer("/vip/info", "", 401)
        launch<VipActivity>()
        assertEquals("登陆失效，请重新登陆", toast())
        assertEquals(LoginActivity::class.java.name, nextStarted().target())
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun loginGateRunsTheActionOnlyWhenLoggedIn() {
        var runs = 0
        // While logged out the gated action does not run and the login screen opens instead; once
        // logged in, the action runs at once.
        UserManager.login { runs++ }
        assertEquals(0, runs)
        assertEquals(LoginActivity::class.java.name, nextStarted().target())
        login()
        UserManager.login { runs++ }
        assertEquals(1, runs)
        UserManager.logout(app)
        assertFalse(UserManager.isLogin())
        // Logout resets the stored hddtk token to an empty string.
        assertEquals("", SPUtils.getInstance().getString("hddtk"))
    }

    @Test
    fun mapperBindsByTagAndRejectsAWrongOne() {
        val inflater = LayoutInflater.from(app)
        val binding: FragmentMineBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false)
        // Views inflated through data binding carry the tag layout/<name>_0, which the mapper uses
        // to choose the binding class.
        assertEquals("layout/fragment_mine_0", binding.root.tag)
        val mapper = Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance() as DataBinderMapper
        val wrong = View(app).apply { tag = "layout/fragment_home_0" }
        try {
            // A view whose tag names a different layout is refused rather than bound with the
            // wrong class.
            mapper.getDataBinder(null, wrong, R.layout.fragment_mine)
            throw AssertionError("bound a view tagged for another layout")
        } catch (expected: IllegalArgumentException) {
        }
        // getLayoutId recognizes only the _0 tag and returns 0 for an unknown tag. A layout
        // without binding inflates to null, and a BR id converts to a name only where a field
        // exists (6 does, 8 does not).
        assertEquals(R.layout.fragment_home, mapper.getLayoutId("layout/fragment_home_0"))
        assertEquals(0, mapper.getLayoutId("layout/fragment_home_1"))
        assertNull(DataBindingUtil.inflate(inflater, R.layout.item_voucher_center_list, null, false))
        assertEquals("model", DataBindingUtil.convertBrIdToString(6))
        assertNull(DataBindingUtil.convertBrIdToString(8))
    }
}
