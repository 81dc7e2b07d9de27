/*
 * Shows a list of section entries as header rows and item rows, each kind with its own data
 * binding layout. Both kinds are inflated with their binding tagged on the root view. convertHead
 * and convert route to bindHeader and bindItem, which cast the entry's t to the header or item
 * type, set variables and flush them. A list of the entries that close each section is rebuilt
 * when the adapter is created and on setNewData, and every item binding gets a flag from it.
 */
package xyz.lanrivo.recycler

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradavio.android.app.R

abstract class BaseSectionDataBindingAdapter<A1 : Any, A2 : Any, B1: ViewDataBinding, B2: ViewDataBinding>(
        @LayoutRes layoutResId: Int, @LayoutRes layoutSectionId: Int, data: List<BaseSection> = listOf())
    : BaseSectionQuickAdapter<BaseSection, BaseSectionDataBindingAdapter.SectionDataBindingViewHolder>(layoutResId, layoutSectionId, data) {

    /**
     * Entries that end a section, filled by refreshLastItems. It is declared above init so that it
     * already exists when init calls refreshLastItems.
     */
    private val lastItemInEachSection: MutableList<BaseSection> = mutableListOf()

    init {
        refreshLastItems()
    }

    override fun convert(helper: SectionDataBindingViewHolder, item: BaseSection) {
        bindItem(helper, item)
    }

    override fun convertHead(helper: SectionDataBindingViewHolder, item: BaseSection) {
        bindHeader(helper, item)
    }

    /**
     * Routed through createSectionViewHolder so header views are inflated with their binding tagged
     * on the root.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): SectionDataBindingViewHolder {
        return createSectionViewHolder(parent, viewType)
    }

    /**
     * Calls super first so that refreshLastItems scans the new data rather than the old.
     */
    override fun setNewData(data: MutableList<BaseSection>?) {
        super.setNewData(data)
        refreshLastItems()
    }

    protected open fun bindHeader(helper: SectionDataBindingViewHolder, item: BaseSection) {
        val binding: B2 = helper.getHeaderBinding()
        onBindHead(binding, helper, item.t as A2)
        binding.executePendingBindings()
    }

    protected open fun bindItem(helper: SectionDataBindingViewHolder, item: BaseSection) {
        val binding: B1 = helper.getBinding()
        // variable id 3 of the generated binding flags the last item of a section
        binding.setVariable(3, lastItemInEachSection.contains(item))
        onBind(binding, helper, item.t as A1)
        binding.executePendingBindings()
    }

    /**
     * Header rows go through inflateView so their binding is tagged on the root. Other view types
     * use the base class's holder creation.
     */
    protected open fun createSectionViewHolder(group: ViewGroup?, viewType: Int): SectionDataBindingViewHolder {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(inflateView(mSectionHeadResId, group))
        }
        return super.onCreateDefViewHolder(group, viewType)
    }

    open fun onBindHead(binding: B2, helper: SectionDataBindingViewHolder, header: A2) {
        // variable id 1 of the generated binding holds the item
        binding.setVariable(1, header)
    }

    open fun onBind(binding: B1, helper: SectionDataBindingViewHolder, item: A1) {
        binding.setVariable(1, item)
    }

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

    /**
     * Same inflation as getItemView, but its fallback calls the base class's inflation directly
     * rather than going through the override.
     */
    private fun inflateView(layoutResId: Int, parent: ViewGroup?): View {
        val binding: ViewDataBinding? = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false)
        return if (binding == null) {
            super.getItemView(layoutResId, parent)
        } else {
            val view = binding.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            view
        }
    }

    /**
     * Marks the entry just before each header, plus the final entry. For [H1, a, b, H2, c], index
     * 3 is a header, so b is added, then c, giving {b, c}. A header followed directly by another
     * header, or a list that ends with a header, puts that header in the list. Empty data leaves
     * the list empty.
     */
    private fun refreshLastItems() {
        lastItemInEachSection.clear()
        if (data.isNotEmpty()) {
            for (index in 1 until data.size) {
                if (data[index].isHeader) {
                    lastItemInEachSection.add(data[index - 1])
                }
            }
            lastItemInEachSection.add(data.last())
        }
    }

    /**
     * Both getters read the same tag; the name only shows which binding type the caller expects.
     */
    class SectionDataBindingViewHolder(view: View) : BaseViewHolder(view) {
        @Suppress("UNCHECKED_CAST")
        fun <B1> getBinding(): B1 = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as B1
        @Suppress("UNCHECKED_CAST")
        fun <B2> getHeaderBinding(): B2 = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as B2
    }
}
