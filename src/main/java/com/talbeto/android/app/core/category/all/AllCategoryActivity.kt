/*
 * Lists root categories vertically and the chosen category's detail in a three-column grid. The
 * chosen refId lives in one field that the row binder, the click handler and the list observer all
 * share. When a list arrives with no choice yet, the intent's refId or else the first row becomes
 * the choice and its detail is requested. A tap re-marks the rows and requests that category's
 * detail, which reaches the grid through the second observer.
 */
package com.talbeto.android.app.core.category.all

import android.arch.lifecycle.Observer
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.dradavio.android.app.R
import com.talbeto.android.app.databinding.ActivityAllCategoryBinding
import com.talbeto.android.app.databinding.RecyclerItemAllCategoryBinding
import com.talbeto.android.app.databinding.RecyclerItemAllCategoryDetailBinding
import com.talbeto.android.app.entity.response.RootCatBean
import kotlinx.android.synthetic.main.activity_all_category.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import xyz.lanrivo.mvvm.BaseActivity
import xyz.lanrivo.recycler.BaseDataBindingAdapter

/**
 * The root categories and the chosen one's detail; the extra REF_ID chooses the first.
 */
class AllCategoryActivity : BaseActivity<AllCategoriesViewModel, ActivityAllCategoryBinding>() {

    private var chosenRefId: String? = null

    private val rootAdapter = object :
        BaseDataBindingAdapter<RootCatBean, RecyclerItemAllCategoryBinding>(R.layout.recycler_item_all_category) {
        // Id 4 is the slot that convertBrIdToString names isSelected, and it is set true for each
        // row whose refId equals chosenRefId.
        override fun onBind(binding: RecyclerItemAllCategoryBinding, helper: DataBindingViewHolder, item: RootCatBean) {
            super.onBind(binding, helper, item)
            // variable id 4 of the generated binding marks the chosen root category
            binding.setVariable(4, item.refId == chosenRefId)
        }
    }

    private val detailAdapter = object : BaseDataBindingAdapter<RootCatBean, RecyclerItemAllCategoryDetailBinding>(
            R.layout.recycler_item_all_category_detail) {}

    override fun getContentViewResId() = R.layout.activity_all_category

    override fun onDataBinding() {
        setupActionBar(toolbar)
        tv_title.setText(R.string.all_category)
        rv_root.layoutManager = LinearLayoutManager(this)
        rv_root.adapter = rootAdapter
        rv_detail.layoutManager = GridLayoutManager(this, 3)
        rv_detail.adapter = detailAdapter
        rootAdapter.setOnItemClickListener { _, _, position -> rootAdapter.getItem(position)?.let { choose(it.refId) } }
        // The extra is read before the observers are registered, so the first list keeps an id
        // passed in by the caller. Without the extra the value is null and the first row wins.
        chosenRefId = intent.getStringExtra(REF_ID)
        viewModel.cmdRootCatList.observe(this, Observer { list ->
            chosenRefId = chosenRefId ?: list?.firstOrNull()?.refId
            // setNewData redraws the rows with the chosen one marked
            rootAdapter.setNewData(list)
            // An empty or null list leaves the choice null, so no detail request is made.
            chosenRefId?.let { viewModel.loadCategoryDetailData(it) }
        })
        viewModel.cmdCategoryDetail.observe(this, Observer { detailAdapter.setNewData(it) })
        viewModel.loadAllCategoryData(this)
    }

    private fun choose(refId: String) {
        chosenRefId = refId
        // Every row is re-bound, so the old choice loses its mark and the new one gains it.
        rootAdapter.notifyDataSetChanged()
        viewModel.loadCategoryDetailData(refId)
    }

    companion object {
        const val REF_ID = "refId"
    }
}
