package app.search;

/** An entry of the place-search result list; the adapter's delegates tell the kinds apart by class. */
public interface SearchItem {
}
