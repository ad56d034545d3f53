/*
 * Adds no behaviour; the layout constructor lets Fragment inflate that layout as the fragment's
 * view.
 */
package fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments (screens, sheets and the Hilt fragment bases): a support Fragment,
 * optionally with the layout it inflates.
 */
open class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
