package com.talbeto.android.app.entity.response

import xyz.lanrivo.recycler.BaseSection

/**
 * One section of a sectioned list: its title and its items.
 */
data class SectionGroup<T>(
    val title: String = "",
    val list: List<T> = emptyList()
)

/**
 * The rows of a sectioned list: each section's title as its header, then its items.
 */
fun <T : Any> List<SectionGroup<T>>.toSections(): MutableList<BaseSection> =
    flatMap { group -> listOf(BaseSection(true, group.title)) + group.list.map { BaseSection(false, it) } }.toMutableList()
