/*
 * Builds a ListPurchasesFragmentBinding from an inflated root that must be a ConstraintLayout,
 * then finds its three required children in order. The first missing child stops the lookups and
 * is named in a NullPointerException. INSTANCE is a shared function reference to the binding's
 * bind(View).
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import functions.Callback
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.ListPurchasesFragmentBinding
import util.Views

class ListPurchasesFragmentBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Callback {

    /**
     * Unlike the other lookups, the root cast here comes first. A root that is not a
     * ConstraintLayout throws ClassCastException before any child is checked.
     */
    override fun invoke(p: Any?): ListPurchasesFragmentBinding {
        val rootView = p as View
        // the root view has to be a ConstraintLayout
        rootView as ConstraintLayout
        // id of the view looked up last, reported when that view is missing
        var id = R.id.progress_circular
        // id tracks the lookup in progress. For example, if status_txt is absent, id is
        // R.id.status_txt when the throw below is reached.
        val progress_circular = Views.findChildViewById(rootView, R.id.progress_circular) as ProgressBar?
        if (progress_circular != null) {
            id = R.id.purchase_list_grp
            val purchase_list_grp = Views.findChildViewById(rootView, R.id.purchase_list_grp) as RecyclerView?
            if (purchase_list_grp != null) {
                id = R.id.status_txt
                val status_txt = Views.findChildViewById(rootView, R.id.status_txt) as TextView?
                if (status_txt != null) {
                    return ListPurchasesFragmentBinding(progress_circular, purchase_list_grp, status_txt)
                }
            }
        }
        // Reached only after a null lookup; the id is turned into its resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    companion object {
        @JvmField
        val INSTANCE = ListPurchasesFragmentBinder(1, ListPurchasesFragmentBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lno/calvadex/mobile/databinding/ListPurchasesFragmentBinding;", 0)
    }
}
