/*
 * The class only namespaces the PlacesType enum; it holds no state or behaviour.
 */
package no.calvadex.mobile.reise.util.adapter

/**
 * Holds the kind of list a place entry is shown in; the search screen treats recent places
 * (RECENT) differently from fresh search results (SEARCH).
 */
class PlaceAdapter {
    enum class PlacesType {
        SEARCH,
        RECENT,
    }
}
