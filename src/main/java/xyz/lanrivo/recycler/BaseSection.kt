package xyz.lanrivo.recycler

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of a sectioned list: t holds the header bean for a header, else the item bean.
 */
class BaseSection(isHeader: Boolean, bean: Any) : SectionEntity<Any>(bean) {
    init {
        this.isHeader = isHeader
    }
}
