package fragmentutil

import androidx.fragment.app.Fragment
import fragments.isFragmentReady as ready

/** Whether the fragment is added and has its view (fragments.isFragmentReady). */
val Fragment.isFragmentReady: Boolean
    get() = ready()
