package viewbinding

import android.view.View
import androidx.fragment.app.Fragment

// The fragment view-binding delegate under the name the realtime screens import.

fun <T> Fragment.fragmentViewBinding(factory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)
