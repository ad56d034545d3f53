package no.calvadex.mobile.reise.search

/** The search screen's enter-transition listener (SearchFragment's name for KeyboardTransitionListener). */
typealias EnterTransitionListener = KeyboardTransitionListener
