/*
 * Shows the details of one loan, identified by the refId string passed in the intent.
 * onDataBinding reads refId and finishes at once if it is missing. Otherwise it observes the view
 * model's LiveData and asks the view model to load that loan. Each non-null result goes to
 * updateUi. updateUi switches between the paid-off and unpaid sections and formats amounts with
 * the shared decimalFormat. It then splits a two-segment progress bar by layout weights, places a
 * bubble label once layout is done, and fills the repayment-plan list. refId is kept as a field
 * because the contract link reads it when clicked.
 */
package com.talbeto.android.app.core.loan.detail

import android.arch.lifecycle.Observer
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talbeto.android.app.entity.response.LoanDetailRes
import com.talbeto.android.app.entity.response.RepaymentPlansBean
import com.talbeto.android.app.core.webview.WebViewBuilder
import com.talbeto.android.app.http.ApiClient
import com.dradavio.android.app.R
import xyz.lanrivo.util.ResHelper
import xyz.lanrivo.util.Toast
import xyz.lanrivo.mvvm.BaseActivity
import java.text.DecimalFormat

class LoanRecordDetailActivity : BaseActivity<LoanRecordDetailViewModel, ViewDataBinding>() {

    private lateinit var refId : String
    /**
     * Always gives two decimals and at least one integer digit, so 1234.5 becomes "1234.50" and
     * 0.3 becomes "0.30". Every amount shown by updateUi uses it.
     */
    private val decimalFormat = DecimalFormat("#####0.00")

    override fun getContentViewResId() = R.layout.activity_loan_record_detail

    override fun getNavigationBarColor() = R.color.white

    override fun onDataBinding() {
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        setupActionBar(toolbar)
        val title : TextView = findViewById(R.id.tv_title)
        title.setText(R.string.loan_record_detail)
        // A missing extra becomes an empty string, so the check below treats null and empty in the
        // same way.
        refId = intent.getStringExtra("refId") ?: ""
        if (TextUtils.isEmpty(refId)){
            Toast.show("refId为空，请退出重试", android.widget.Toast.LENGTH_LONG)
            // The return after finish also skips registering the observer and starting the load,
            // so no request is made with an empty id.
            finish()
            return
        }
        val viewModel : LoanRecordDetailViewModel = getViewModel()
        // The activity is the lifecycle owner. Each non-null emission runs updateUi again over the
        // same views.
        viewModel.getLoanDetail().observe(this, Observer { res ->
            if (res == null) return@Observer
            updateUi(res)
        })
        // The result does not come back here; it arrives through the observer registered above.
        viewModel.loadLoanDetail(this, refId)


    }

    /**
     * Only the branch below depends on payoff. Every field after it is filled in both cases. Each
     * call also adds a new one-shot layout listener and sets a new list adapter.
     */
    private fun updateUi(res: LoanDetailRes) {

        if (res.payoff){ //已结清
            val already_repaid : LinearLayout = findViewById(R.id.layout_already_repaid)
            already_repaid.visibility = View.VISIBLE
            val not_yet : LinearLayout = findViewById(R.id.layout_not_yet)
            not_yet.visibility = View.GONE
            val layout_seek_bar : RelativeLayout = findViewById(R.id.layout_seek_bar)
            layout_seek_bar.visibility = View.GONE
            val tv_title_total_interest : TextView = findViewById(R.id.tv_title_total_interest)
            //设置标题
            tv_title_total_interest.text = "总息费"
        } else { //未结清
            val already_repaid : LinearLayout = findViewById(R.id.layout_already_repaid)
            already_repaid.visibility = View.GONE
            val not_yet : LinearLayout = findViewById(R.id.layout_not_yet)
            not_yet.visibility = View.VISIBLE
            val layout_seek_bar : RelativeLayout = findViewById(R.id.layout_seek_bar)
            layout_seek_bar.visibility = View.VISIBLE

            //赋值本期应还
            val tv_this_period : TextView = findViewById(R.id.tv_this_period)
            // Two spans: the label with a line break, then the amount on the second line at 28dp
            // in black.
            tv_this_period.text =
                    SpanUtils()
                    .append("本期应还(元)\n")
                    .append(decimalFormat.format(res.curAmount))
                    .setFontSize(28, true)
                    .setForegroundColor(Color.parseColor("#000000"))
                    .create()
            //赋值未还本金
            val tv_outstanding_principal : TextView = findViewById(R.id.tv_outstanding_principal)
            tv_outstanding_principal.text =
                    SpanUtils()
                    .append("未还本金(元)\n")
                    .append(decimalFormat.format(res.unRepaymentAmount))
                    .setFontSize(28, true)
                    .setForegroundColor(Color.parseColor("#000000"))
                    .create()
            //设置标题
            val tv_title_total_interest : TextView = findViewById(R.id.tv_title_total_interest)
            tv_title_total_interest.text = "预计总息费"
        }

        //赋值借款金额
        val tv_loan_amount : TextView = findViewById(R.id.tv_loan_amount)
        tv_loan_amount.text = decimalFormat.format(res.loanAmount)
        //赋值借款期限
        val tv_term_of_loan : TextView = findViewById(R.id.tv_term_of_loan)
        tv_term_of_loan.text = res.loanLength
        //赋值预计总息费
        val tv_total_interest : TextView = findViewById(R.id.tv_total_interest)
        tv_total_interest.text = decimalFormat.format(res.totalInterest)
        //赋值还款方式
        val tv_repayment_methods : TextView = findViewById(R.id.tv_repayment_methods)
        tv_repayment_methods.text = res.repaymentType

        val ln : TextView = findViewById(R.id.tv_loan_contract)
        ln.setOnClickListener {
            // String.format puts refId in place of the %s in the URL returned by buildUrl. refId
            // is read when the link is clicked, not when updateUi runs.
            val url = String.format(ApiClient.buildUrl("/#/contract?refId=%s"),refId)
            WebViewBuilder(this, "借款合同", url).start()
        }

        //赋值总期数
        val tv_total_times : TextView = findViewById(R.id.tv_total_times)
        tv_total_times.text = "第" + res.totalPeriod + "期"

        //根据当期期数和总期数，动态计算比例
        setSeekBar(res.curPeriod, res.totalPeriod)

        //赋值小气泡的位置
        setLogPosition(res.curPeriod)

        //赋值列表
        initRecyclerView(res.repaymentPlans)


    }

    /**
     * Weights give the two line views widths in proportion to paid and unpaid periods. For cur 3
     * and total 12 the weights are 3:9, so the paid segment takes a quarter of the space the two
     * views share. Both views must sit in a LinearLayout, or the casts fail.
     */
    private fun setSeekBar(cur: Int, total: Int) {
        val line_already_repaid : View = findViewById(R.id.line_already_repaid)
        val params1 = line_already_repaid.layoutParams as LinearLayout.LayoutParams
        params1.weight = cur.toFloat()
        line_already_repaid.layoutParams = params1

        val line_not_yet : View = findViewById(R.id.line_not_yet)
        val params2 = line_not_yet.layoutParams as LinearLayout.LayoutParams
        params2.weight = (total-cur).toFloat()
        line_not_yet.layoutParams = params2

        // When cur equals total the unpaid weight is 0, so the right-hand dot is hidden.
        if (cur == total){ //如果还完款了，则不显示seekbar最右侧的圆点
            val point_right : TextView = findViewById(R.id.point_right)
            point_right.visibility = View.GONE
        }
    }

    private fun setLogPosition(cur: Int) {
        val tv_repayment_log : TextView = findViewById(R.id.tv_repayment_log)
        tv_repayment_log.text = "还款中，第$cur" + "期"
        positionLogOnLayout()
    }

    /**
     * left and measuredWidth are only valid after layout, so the work waits for a global layout
     * pass. The listener removes itself after its first run, so the bubble is placed once per
     * call.
     */
    private fun positionLogOnLayout() {
        val point_line_already_repaid : TextView = findViewById(R.id.point_line_already_repaid)
        val viewTreeObserver = point_line_already_repaid.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        val left = point_line_already_repaid.left //得到左滑P距离左侧的位置
                        val wp = point_line_already_repaid.measuredWidth //得到自身宽度
                        // xp is the dot's centre x. For left 100 and width 20, xp is 110.
                        val xp = left +wp*1.0f/2 //得到圆心的位置

                        // tvw is an x coordinate, 40dp to the right of the dot's centre, not a
                        // width.
                        val tvw : Float = xp + SizeUtils.dp2px(40f) //圆心向右40dp的位置

                        val layout_seek_bar : RelativeLayout = findViewById(R.id.layout_seek_bar)
                        val rw : Float = layout_seek_bar.measuredWidth * 1.0f //得到seekbar的宽度

                        val tv_repayment_log : TextView = findViewById(R.id.tv_repayment_log)
                        val tvw2 : Float = tv_repayment_log.measuredWidth * 1.0f //获取气泡宽度

                        // Checks whether the bubble, drawn with three quarters of its width past
                        // tvw plus a 15dp margin, would pass the bar's right edge. At 3px per dp,
                        // with rw 1000, tvw 800 and a bubble width of 200, the sum is
                        // 800+150+45=995. That does not exceed 1000, so the else branch is used.
                        if (tvw+tvw2*3/4+SizeUtils.dp2px(15f)>rw){ //则说明气泡到最右端了

                            tv_repayment_log.setBackgroundResource(R.drawable.bg_loan_record_bubble_r)

                            //小气泡左侧距离为xp+40dp-气泡宽度的3/4-2dp
                            val params = tv_repayment_log.layoutParams as RelativeLayout.LayoutParams
                            // The right-side background is used, and the bubble is shifted so
                            // three quarters of it lies left of tvw, minus 2dp.
                            params.leftMargin = (tvw - (tvw2*3/4) - SizeUtils.dp2px(2f)).toInt()
                            tv_repayment_log.layoutParams = params

                        } else { //气泡未超出右端

                            tv_repayment_log.setBackgroundResource(R.drawable.bg_loan_record_bubble_l)
                            //小气泡左侧距离为xp+40dp-气泡宽度的1/4+2dp
                            val params = tv_repayment_log.layoutParams as RelativeLayout.LayoutParams
                            // The bubble is shifted so a quarter of it lies left of tvw, plus 2dp.
                            // At 3px per dp, tvw 800 and width 200 give a margin of 800-50+6=756.
                            params.leftMargin = (tvw - (tvw2*1/4) + SizeUtils.dp2px(2f)).toInt()
                            tv_repayment_log.layoutParams = params
                        }
                        point_line_already_repaid.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                }
        )
    }

    /**
     * Each call builds a new adapter over dataList. Each row shows the repayment date, the amount
     * and the discount message. The amount gets color ff999999 when that period is paid off and
     * ff333333 otherwise.
     */
    private fun initRecyclerView(dataList : List<RepaymentPlansBean>) {
        val recycler_details : RecyclerView = findViewById(R.id.recycler_details)
        recycler_details.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<RepaymentPlansBean, BaseViewHolder>(R.layout.recycler_item_loan_detail, dataList){
            override fun convert(helper: BaseViewHolder, item: RepaymentPlansBean) {
                helper.setText(R.id.tv_repayment_date, item.repaymentDate)
                helper.setText(R.id.tv_amount, item.amount)
                if (item.payoff){ //说明已还清
                    helper.setTextColor(R.id.tv_amount, ResHelper.getColor(this@LoanRecordDetailActivity, R.color.ff999999))
                } else {
                    helper.setTextColor(R.id.tv_amount, ResHelper.getColor(this@LoanRecordDetailActivity, R.color.ff333333))
                }
                helper.setText(R.id.tv_free_interest, item.discountMsg)
            }

        }

        adapter.openLoadAnimation(1)
        recycler_details.adapter = adapter
    }
}
