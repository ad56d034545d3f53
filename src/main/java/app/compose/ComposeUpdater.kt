package app.compose

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Finds the screen a view belongs to, so a card can show a dialog there. */
object ComposeUpdater {
    /** The fragment whose view holds [view] (FragmentManager.findFragment; throws when there is none). */
    @JvmStatic
    fun hostFor(view: View): Fragment = FragmentManager.findFragment(view)
}
