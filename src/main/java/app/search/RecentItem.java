package app.search;

/**
 * Marker of the recent-search entries (recent places and travels, and their empty placeholders) in
 * the search lists.
 */
public interface RecentItem extends SearchItem {
}
