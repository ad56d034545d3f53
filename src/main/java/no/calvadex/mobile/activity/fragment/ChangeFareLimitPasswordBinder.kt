/*
 * Builds the binding for the fare-limit password screen from its inflated root view. Required
 * children are looked up in a fixed order: content group, root frame, seek bar, then text. Each
 * lookup sits in the previous one's success branch, so the first absent ID ends the work with a
 * NullPointerException that names it. Only when all four are found is the root cast to ScrollView
 * and the binding built.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ChangeFareLimitPasswordFragmentBinding

internal object ChangeFareLimitPasswordBinder : (View) -> ChangeFareLimitPasswordFragmentBinding {
    override fun invoke(view: View): ChangeFareLimitPasswordFragmentBinding {
        // findChildViewById returns null when no descendant has the ID, and each else branch turns
        // that into an exception.
        val delegate = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_grp)
        if (delegate != null) {
            val rootView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_root)
            if (rootView != null) {
                val fareLimitSeekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.nokSeekbar)
                if (fareLimitSeekBar != null) {
                    val fareLimitText = ViewBindings.findChildViewById<TextView>(view, R.id.nokTxt)

                    if (fareLimitText == null) {
                        val id = R.id.nokTxt
                        // getResourceName yields the package-qualified name, so the message shows
                        // the ID's name rather than its integer value.
                        val name = view.resources.getResourceName(id)
                        val s = "Missing required view with ID: "
                        throw NullPointerException(s + name)
                    }
                    // The root of this layout must be a ScrollView
                    view as ScrollView
                    // The cast above throws ClassCastException for any other root type; the
                    // binding receives the content group, seek bar and text view.
                    return ChangeFareLimitPasswordFragmentBinding(
                        delegate,
                        fareLimitSeekBar,
                        fareLimitText
                    )
                } else {
                    val id = R.id.nokSeekbar
                    val name = view.resources.getResourceName(id)
                    val s = "Missing required view with ID: "
                    throw NullPointerException(s + name)
                }
            } else {
                val id = R.id.layout_root
                val name = view.resources.getResourceName(id)
                val s = "Missing required view with ID: "
                throw NullPointerException(s + name)
            }
        } else {
            val id = R.id.content_grp
            val name = view.resources.getResourceName(id)
            val s = "Missing required view with ID: "
            throw NullPointerException(s + name)
        }
    }
}
