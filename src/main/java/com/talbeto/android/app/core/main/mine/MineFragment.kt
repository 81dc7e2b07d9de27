/*
 * Drives the account page: the user's phone number, member status, credit quota, order counts, and
 * entries to the loan, repayment, invite, coupon, address and settings screens. Each onStart first
 * applies the logged-out look through checkUserStatus. When the user is logged in, it instead asks
 * MineViewModel to fetch the profile, and the LiveData observer registered in onViewCreated passes
 * each non-null ProfileUserInfo to updateUi. updateUi saves the order list URL and the repayment
 * and invite flags in fields that onClick reads later, and it writes the loan flags into
 * UrlConfigStore. A fixed sequence of taps and long presses on the version text opens the debug
 * screen.
 */
package com.talbeto.android.app.core.main.mine

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.talbeto.android.app.HddApplication
import com.talbeto.android.app.databinding.FragmentMineBinding
import com.talbeto.android.app.core.coupon.MyCouponActivity
import com.talbeto.android.app.core.customer.ContactCustomer
import com.talbeto.android.app.core.debug.DebugModeActivity
import com.talbeto.android.app.core.loan.LoanActivity
import com.talbeto.android.app.core.loan.record.LoanRecordActivity
import com.talbeto.android.app.core.setting.SettingActivity
import com.talbeto.android.app.core.vip.VipActivity
import com.talbeto.android.app.core.webview.WebViewBuilder
import com.talbeto.android.app.entity.response.ProfileUserInfo
import com.talbeto.android.app.http.ApiClient
import com.talbeto.android.app.manager.UrlConfigStore
import com.talbeto.android.app.manager.UserManager
import com.talbeto.android.app.utils.MoneyUtil
import com.dradavio.android.app.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_mine.*

import xyz.lanrivo.util.FragmentViewModelHelper
import xyz.lanrivo.util.ResHelper
import xyz.lanrivo.util.Logger
import xyz.lanrivo.mvvm.BaseDataBindingFragment

/**
 * The fragment registers itself as the click listener for every entry view, so all of those taps
 * go through onClick.
 */
class MineFragment :
        BaseDataBindingFragment<MineViewModel, FragmentMineBinding>(),
        View.OnClickListener {

    /**
     * Base URL of the order list web page. It stays null until the first profile response arrives,
     * and while it is null the order entries in onClick do nothing.
     */
    private var orderListUrl: String? = null
    //是否可以进行还款
    private var hasRepayment = false
    //是否可以进行分享
    private var isInviteEntranceOpen = false

    private var started = false

    override fun getContentViewResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Runs each time the page becomes visible again, so a login or logout made elsewhere shows up
     * here. For a logged-in user the views keep whatever the last updateUi set until the new
     * profile arrives.
     */
    override fun onStart() {
        super.onStart()
        checkUserStatus()
        if (UserManager.isLogin()) {
            viewModel.fetchProfile()
        } else {
            // The isAdded check keeps the synthetic view lookups from running while the fragment
            // is not attached to an activity.
            if (isAdded) {
                tv_loan.visibility = View.GONE
                loan_divider.visibility = View.GONE
                tv_repay.visibility = View.GONE
                repay_divider.visibility = View.GONE
                tv_loan_record.visibility = View.GONE
                loan_record_divider.visibility = View.GONE
                tv_invite.visibility = View.GONE
                invite_divider.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The observer is bound to viewLifecycleOwner, so it lives only as long as this view. Null
        // values are skipped, which leaves the last shown profile on screen.
        viewModel.getProfileInfo().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateUi(it)
            }
        })
    }

    private fun initView() {
        tv_version.text = String.format("当前版本: v%s%s", "1.1.8", "")
        // Connects the version text to the hidden tap pattern handled by checkSos.
        initEastEgg(tv_version)

        tv_service.setOnClickListener(this)
        cl_user_info.setOnClickListener(this)
        iv_head.setOnClickListener(this)
        tv_user.setOnClickListener(this)
        bt_mine_member.setOnClickListener(this)

        //白条
        ll_white_limit.setOnClickListener(this)
        //我的订单
        ll_my_indent.setOnClickListener(this)
        //待支付
        rl_need_pay.setOnClickListener(this)
        //待使用
        rl_wait_use.setOnClickListener(this)
        //待发货
        rl_wait_ship.setOnClickListener(this)
        //已发货
        rl_wait_shipped.setOnClickListener(this)

        tv_loan.setOnClickListener(this)
        tv_repay.setOnClickListener(this)
        tv_loan_record.setOnClickListener(this)
        tv_invite.setOnClickListener(this)

        tv_address.setOnClickListener(this)
        tv_coupon.setOnClickListener(this)
        tv_set_up.setOnClickListener(this)
    }

    /**
     * Acts only when the user is logged out. It replaces the name with the login prompt, shows a
     * zero quota, hides the four order badges and the expiry text, and removes the member badge
     * beside the name. When the user is logged in it changes nothing and leaves these views to
     * updateUi.
     */
    private fun checkUserStatus() {
        if (!UserManager.isLogin()) {
            tv_user.text = "请登录"
            tv_white_money.text = MoneyUtil.getFormatMoney(0.0)
            //全部隐藏
            val underLineNumberTvList =
                    listOf(tv_need_pay_count, tv_wait_use_count, tv_wait_ship_count,
                            tv_wait_shipped_count, tv_expire)
            for (myTextView in underLineNumberTvList) {
                myTextView.visibility = View.GONE
            }
            bt_mine_member.setBackgroundResource(R.drawable.ic_me_member_n)
            tv_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

    }

    /**
     * Applies one profile response. The loan flags are written into UrlConfigStore first, and loan
     * visibility is then read back from the store instead of from the response.
     */
    private fun updateUi(info: ProfileUserInfo) {
        orderListUrl = info.orderList.url
        UrlConfigStore.instance.setCanAskLoan(info.userDTO.canAskLoan)
        UrlConfigStore.instance.setLoanEntranceOpen(info.userDTO.isLoanEntranceOpen)
        hasRepayment = info.hasRepayment
        isInviteEntranceOpen = info.userDTO.isInviteEntranceOpen
        if (UrlConfigStore.instance.isLoanEntranceOpen()) {
            tv_loan.visibility = View.VISIBLE
            loan_divider.visibility = View.VISIBLE
            tv_repay.visibility = View.VISIBLE
            repay_divider.visibility = View.VISIBLE
            tv_loan_record.visibility = View.VISIBLE
            loan_record_divider.visibility = View.VISIBLE
        } else {
            tv_loan.visibility = View.GONE
            loan_divider.visibility = View.GONE
            tv_repay.visibility = View.GONE
            repay_divider.visibility = View.GONE
            tv_loan_record.visibility = View.GONE
            loan_record_divider.visibility = View.GONE

            tv_invite.visibility = View.GONE
            invite_divider.visibility = View.GONE
        }
        // This check runs after the loan block, so the invite entry's final visibility depends
        // only on isInviteEntranceOpen, even when the loan block has just hidden it.
        if (isInviteEntranceOpen){
            tv_invite.visibility = View.VISIBLE
            invite_divider.visibility = View.VISIBLE
        }else{
            tv_invite.visibility = View.GONE
            invite_divider.visibility = View.GONE
        }
        tv_white_money.text = MoneyUtil.getFormatMoney(info.userDTO.whiteLineQuota)
        ll_white_limit.visibility = if (info.userDTO.isShowWhiteLine) View.VISIBLE else View.GONE
        tv_user.text = info.userDTO.phone

        // The member status chooses the expiry label, the member button image and the badge beside
        // the name. The locked status, and any status not listed here, leave those views as they
        // were.
        when (info.userDTO.membershipDTO.status) {
            "waitForOpen" -> {
                tv_expire.visibility = View.GONE
                bt_mine_member.setBackgroundResource(R.drawable.ic_me_member_n)
                tv_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            "normal" -> {
                tv_expire.visibility = View.VISIBLE
                // endTime is in epoch milliseconds and is formatted as a local yyyy-MM-dd date,
                // which the next line follows with 到期.
                val tranlateEndTime = TimeUtils.millis2String(
                        info.userDTO.membershipDTO.endTime,
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                )
                tv_expire.text = "${tranlateEndTime}到期"
                tv_expire.setTextColor(ResHelper.getColor(getHostActivity(), R.color.ff333333))
                bt_mine_member.setBackgroundResource(R.drawable.ic_member_continuetopay_n)
                tv_user.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ResHelper.getDrawable(getHostActivity(), R.drawable.ic_member_blackgold_n),
                        null
                )
            }
            "expired" -> { //已到期
                tv_expire.visibility = View.VISIBLE
                // Counts the days between endTime and currentTime in DAY units. For example, a
                // currentTime three days after endTime gives the label 已过期3天.
                val timespan = TimeUtils.getTimeSpan(
                        info.userDTO.membershipDTO.currentTime,
                        info.userDTO.membershipDTO.endTime,
                        TimeConstants.DAY
                )
                tv_expire.text = "已过期$timespan" + "天"
                tv_expire.setTextColor(ResHelper.getColor(getHostActivity(), R.color.fff94904))
                bt_mine_member.setBackgroundResource(R.drawable.ic_member_continuetopay_n)
                tv_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            "locked" -> {

            }
        }

        // shows an order count badge, hidden when the count is zero
        fun showCount(textView: TextView, count: Int) {
            textView.visibility = if (count > 0) View.VISIBLE else View.GONE
            textView.text = count.toString()
        }
        showCount(tv_need_pay_count,info.orderCount.submitted)
        showCount(tv_wait_use_count,info.orderCount.waitForUse)
        showCount(tv_wait_ship_count,info.orderCount.waitForShipping)
        showCount(tv_wait_shipped_count,info.orderCount.shipped)
    }

    /**
     * Customer service, membership and settings open without a login check. For any other entry, a
     * logged-out user is sent to UserManager.login and the handler returns without opening the
     * entry.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_service -> ContactCustomer.startChat(getHostActivity())
            R.id.bt_mine_member -> {
                FragmentViewModelHelper.startActivity(this,
                        VipActivity::class.java)
            }
            R.id.tv_set_up -> FragmentViewModelHelper.startActivity(this, SettingActivity::class.java)
            else -> {
                if (!UserManager.isLogin()) {
                    UserManager.login()
                    return
                }
                when (v.id) {
                    R.id.tv_coupon -> FragmentViewModelHelper.startActivity(this,
                            MyCouponActivity::class.java)
                    R.id.ll_my_indent -> orderListUrl?.let { WebViewBuilder(getHostActivity(), "", urlAddress = it).start() }
                    // Each order-status entry adds its status to orderListUrl as a query
                    // parameter. For example, a URL X becomes X?status=submitted.
                    R.id.rl_need_pay -> orderListUrl?.let {
                        WebViewBuilder(getHostActivity(), "", urlAddress = String.format("%s?status=%s", it, "submitted"))
                                .start()
                    }
                    R.id.rl_wait_use -> orderListUrl?.let {
                        WebViewBuilder(getHostActivity(), "", urlAddress = String.format("%s?status=%s", it, "waitForUse"))
                                .start()
                    }
                    R.id.rl_wait_ship -> orderListUrl?.let {
                        WebViewBuilder(getHostActivity(), "", urlAddress = String.format("%s?status=%s", it, "waitForShipping"))
                                .start()
                    }
                    R.id.rl_wait_shipped -> orderListUrl?.let {
                        WebViewBuilder(getHostActivity(), "", urlAddress = String.format("%s?status=%s", it, "shipped"))
                                .start()
                    }

                    R.id.tv_loan -> HddApplication.instance.openUrl(getHostActivity(),UrlConfigStore.instance.getLoanUrl())
                    // If a repayment is pending, the native LoanActivity opens with the
                    // HAS_REPAYMENT extra, which is always true at this point. Otherwise the
                    // refund web page opens.
                    R.id.tv_repay -> {
                        if (hasRepayment){
                            startActivity(Intent(context, LoanActivity::class.java).apply {
                                putExtra(LoanActivity.HAS_REPAYMENT, hasRepayment)
                            })
                        }else{
                            WebViewBuilder(getHostActivity(), "", urlAddress = ApiClient.buildUrl("/#/user/refund")).start()
                        }
                    }
                    R.id.tv_loan_record -> FragmentViewModelHelper.startActivity(this, LoanRecordActivity::class.java)
                    R.id.tv_invite -> WebViewBuilder(getHostActivity(), "", urlAddress = ApiClient.buildUrl("/#/user/invite")).start()
                    R.id.tv_address -> WebViewBuilder(getHostActivity(), "", urlAddress = ApiClient.buildUrl("/#/user/addressList")).start()
                }
            }
        }
    }

    /**
     * One slot for each of the nine steps of the pattern, holding true for a tap and false for a
     * long press.
     */
    private val sos = BooleanArray(9)

    /**
     * Slot that the next press is written to. It starts at 0 and checkSos keeps it within 0..8.
     */
    private var index = 0

    private fun initEastEgg(tvVersion: View) {
        // Returning true consumes the long press, so the plain click listener does not also fire
        // for the same touch.
        tvVersion.setOnLongClickListener {
            sos[index] = false
            checkSos()
            true
        }
        tvVersion.setOnClickListener {
            sos[index] = true
            checkSos()
        }
    }

    /**
     * Called after the press has been written at index. While the recorded prefix still matches,
     * index moves forward, and when it reaches 8 the debug screen opens. For example, three taps,
     * three long presses and three more taps reach index 8 and open DebugModeActivity.
     */
    private fun checkSos() {
        if (isSosFine()) {
            Logger.log("CashBUS", "[MineFragment] [checkSos] isSosFine true")
            if (index == 8) {
                Logger.log("CashBUS", "[MineFragment] [checkSos] index = 8, happy time")
                FragmentViewModelHelper.startActivity(this, DebugModeActivity::class.java)
            }
        } else {
            // On a mismatch the earlier slots are reset and index is set to -1, so the increment
            // below restarts the pattern at 0. The wrong press is not counted as the first step of
            // a new try.
            Logger.log("CashBUS", "[MineFragment] [checkSos] isSosFine false, fill sos to false")
            sos.fill(false, 0, sos.lastIndex)
            index = -1
        }
        // The modulo turns 9 back into 0, so the press after a completed pattern begins a new
        // round.
        index++
        index %= 9
        Logger.log("CashBUS", "[MineFragment] [checkSos] index=$index")
    }

    // SOS pattern: clicks at 0..2 and 6..8, long presses at 3..5
    private fun isSosFine(): Boolean {
        for (i in 0..index) {
            if ((i in 0..2 || i in 6..8) && !sos[i]) {
                return false
            } else if (i in 3..5 && sos[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Only calls the base class; nothing is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
