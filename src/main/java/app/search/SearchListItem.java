package app.search;

/** A search result entry that stands for a place (the one the search screen acts on when clicked). */
public interface SearchListItem extends SearchItem {
}
