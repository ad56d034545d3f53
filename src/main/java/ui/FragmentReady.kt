package ui

import androidx.fragment.app.Fragment
import common.isFragmentReady as ready

/** True while [fragment] is added with a view (common's Fragment.isFragmentReady). */
fun isFragmentReady(fragment: Fragment): Boolean = fragment.ready()
