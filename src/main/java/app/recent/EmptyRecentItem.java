/*
 * A RecentItem that holds only a RecentItemType. equals, hashCode and toString all come from that
 * one field, so two instances holding the same type object compare equal and hash alike.
 */
package app.recent;

import app.search.RecentItem;

public final class EmptyRecentItem implements RecentItem {

	public final RecentItemType type;

	public EmptyRecentItem(RecentItemType type) {
		this.type = type;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof EmptyRecentItem)) {
			return false;
		}
		EmptyRecentItem emptyRecentItem = (EmptyRecentItem) other;
		return this.type == emptyRecentItem.type;
	}

	@Override
	public final int hashCode() {
		return this.type.hashCode();
	}

	@Override
	public final String toString() {
		return "EmptyRecentItem(type=" + this.type + ")";
	}
}
