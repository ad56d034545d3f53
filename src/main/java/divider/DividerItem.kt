package divider

import items.ListItem

/** The divider row closing the travel results list (one at its end). */
class DividerItem : ListItem {
    override fun equals(other: Any?) = other is DividerItem
    override fun hashCode() = DividerItem::class.hashCode()
}
