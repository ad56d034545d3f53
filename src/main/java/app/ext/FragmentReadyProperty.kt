package app.ext

import androidx.fragment.app.Fragment

/** True while the fragment is added with a view (ui.isFragmentReady), as a property. */
val Fragment.isFragmentReady: Boolean get() = ui.isFragmentReady(this)
