/*
 * A stateless marker item: it answers the place and selection queries with null or false and
 * ignores every setter, so list code can handle it like a place row.
 */
package app.addplace

import app.mapping.SelectableItem
import no.calvadex.mobile.reise.model.entur.MyPlace

/** The "add a place" row that closes the saved places of the travel planner's list. */
class AddMyPlaceItem : SelectableItem, items.ListItem {
    override fun clear() {}

    override fun getPlace(): MyPlace? = null

    override fun isSelected(): Boolean = false

    override fun setSelected(selected: Boolean) {}

    override fun getMyPlace(): MyPlace? = null

    override fun clearSelection() {}

    override fun setSelectable(selectable: Boolean) {}

    /**
     * All instances are equal and share one hash, so list diffing sees the add row as unchanged
     * from one submission to the next.
     */
    override fun equals(other: Any?): Boolean = other is AddMyPlaceItem

    override fun hashCode(): Int = AddMyPlaceItem::class.hashCode()
}
