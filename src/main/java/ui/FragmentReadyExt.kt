package ui

import androidx.fragment.app.Fragment

/** isFragmentReady as an extension (the fragments' `isFragmentReady()` calls); same test as isFragmentReady(fragment). */
fun Fragment.isFragmentReady(): Boolean = isFragmentReady(this)
