/*
 * Holds the views of the restore-by-instance-name screen as typed fields.
 * RestoreFromInstanceNameFragmentBinder builds them from a view, and the root is found through the
 * focus holder's parent rather than stored.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import no.calvadex.mobile.activity.fragment.RestoreFromInstanceNameFragmentBinder
import no.calvadex.mobile.view.module.FormattedTextInput

/**
 * View binding of restore_from_instance_name_fragment (a ScrollView holding the views below), in
 * the order RestoreFromInstanceNameFragmentBinder binds them.
 */
class RestoreFromInstanceNameFragmentBinding(
    @JvmField val instanceNameInput: FormattedTextInput,
    @JvmField val contactCustomerServiceText: TextView,
    @JvmField val focusHolder: LinearLayout,
    @JvmField val infoText: TextView,
    @JvmField val nextButton: Button
) : ViewBinding {
    /** The ScrollView around the focusable layout root. */
    override fun getRoot(): View = focusHolder.parent as View

    companion object {
        /**
         * bind casts the binder's result to this class, so the call throws if the binder returns
         * any other type. getRoot likewise needs focusHolder to have a parent that is a View when
         * it is called.
         */
        @JvmStatic
        fun bind(view: View): RestoreFromInstanceNameFragmentBinding =
            RestoreFromInstanceNameFragmentBinder.INSTANCE.invoke(view) as RestoreFromInstanceNameFragmentBinding
    }
}
