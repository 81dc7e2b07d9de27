/*
 * Adapts a list of items to RecyclerView rows built from data binding layouts. getItemView
 * inflates each row with DataBindingUtil and tags the binding on the row's root view. When a row
 * is filled, convert hands off to bindItem, which reads the binding back through the view holder,
 * lets onBind set variables and then flushes them.
 */
package xyz.lanrivo.recycler

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradavio.android.app.R

abstract class BaseDataBindingAdapter<T, B : ViewDataBinding>(@LayoutRes layoutResId: Int, data: List<T> = listOf())
    : BaseQuickAdapter<T, BaseDataBindingAdapter.DataBindingViewHolder>(layoutResId, data) {

    override fun convert(helper: DataBindingViewHolder, item: T) {
        bindItem(helper, item)
    }

    protected open fun bindItem(helper: DataBindingViewHolder, item: T) {
        val binding: B = helper.getBinding()
        onBind(binding, helper, item)
        // Applies the variables now, so a reused row shows its new item before it is drawn.
        binding.executePendingBindings()
    }

    open fun onBind(binding: B, helper: DataBindingViewHolder, item: T) {
        // variable id 1 of the generated binding holds the item
        binding.setVariable(1, item)
    }

    /**
     * Needs a data binding layout: with no binding the plain view carries no tag, and bindItem
     * would get none.
     */
    protected override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding: ViewDataBinding? = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false)
        return if (binding == null) {
            super.getItemView(layoutResId, parent)
        } else {
            val view = binding.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            view
        }
    }

    class DataBindingViewHolder(view: View) : BaseViewHolder(view) {
        @Suppress("UNCHECKED_CAST")
        fun <B> getBinding(): B = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as B
    }
}
