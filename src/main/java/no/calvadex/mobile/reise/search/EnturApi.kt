package no.calvadex.mobile.reise.search

/** The place-search API as SearchFragment injects it. */
typealias EnturApi = SearchApi
