/*
 * Declares an empty open class with no members of its own.
 */
package xyz.lanrivo.recycler

open class BaseSectionBean
