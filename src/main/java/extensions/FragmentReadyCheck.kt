package extensions

import androidx.fragment.app.Fragment
import common.isFragmentReady as isReady

/** Whether [fragment] is attached with its view, with the fragment as argument (FragmentDataCallback2's `isFragmentReady(f2)`). */
fun isFragmentReady(fragment: Fragment): Boolean = fragment.isReady()
