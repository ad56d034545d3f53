/*
 * Every instance equals every other and all share one class-based hash, so lists treat any two as
 * the same row.
 */
package divider

import items.ListItem

/** The row closing the travel results list (one at its end): the "later trips" button (yj.LoadMoreItem). */
class DividerItem : ListItem {
    override fun equals(other: Any?) = other is DividerItem
    override fun hashCode() = DividerItem::class.hashCode()
}
