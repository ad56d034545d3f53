package fragmentutil

import androidx.fragment.app.Fragment

/** True while [fragment] is added with a view. */
fun isFragmentReady(fragment: Fragment): Boolean = ui.isFragmentReady(fragment)
