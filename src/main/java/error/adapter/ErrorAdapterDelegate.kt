/*
 * Builds and binds the RecyclerView row for an ErrorItem, choosing the ErrorView's action button
 * or error-code display from the error's code. onCreateViewHolder nests an ErrorView inside an
 * ErrorContainer, adds that to a host from ViewHostFactory, and keeps the new ViewHolder in the
 * container's tag. onBindViewHolder reads the error view and this delegate back from that holder.
 * The click handlers it attaches call this delegate's allowAction or settingsAction.
 */
package error.adapter

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import jk.ErrorContainer
import mm.ViewHostFactory
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.error.ErrorView
import no.calvadex.mobile.reise.travel.results.FragmentActionFunction
import app.dsl.addChild
import app.dsl.ctx
import androidx.recyclerview.widget.RecyclerView.LayoutParams as l1_2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ErrorAdapterDelegate(
    allowAction: FragmentActionFunction,
    settingsAction: FragmentActionFunction,
) : AdapterDelegate<List<Any>>() {

    /**
     * Bound references to each constructor argument's invoke, reached by ErrorActionClickHandler
     * through the holder's delegate.
     */
    val allowAction: () -> Unit = allowAction::invoke
    val settingsAction: () -> Unit = settingsAction::invoke

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is ErrorItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        lateinit var errorView: ErrorView
        val host = ViewHostFactory.create(parent.context, parent)
        // The error view is wrapped in a container that carries the item margins
        val errorContainer = ErrorContainer(host.ctx, null)
        errorContainer.layoutParams = l1_2(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            // Layout margins are raw pixels, so this gap's physical size varies with screen
            // density.
            bottomMargin = 50
        }
        val view = ErrorView(errorContainer.ctx, null)
        errorContainer.addChild(view)
        errorView = view
        host.addChild(errorContainer)
        // The holder is stored in the tag and then returned from it, so both are the same object.
        errorContainer.tag = ViewHolder(this, errorContainer, errorView)
        return errorContainer.tag as ViewHolder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as ErrorItem
        val errorView = viewHolder.errorView
        val error = item.error
        // 1001 shows an allow button wired to index 0, 1002 a settings button wired to index 1, -1
        // hides the error code, and any other code shows it.
        when (error.code) {
            1001 -> {
                errorView.showError(error)
                errorView.setActionButton(
                    errorView.context.getString(R.string.allow),
                    ErrorActionClickHandler(viewHolder.delegate, 0)
                )
            }

            1002 -> {
                errorView.showError(error)
                errorView.setActionButton(
                    errorView.context.getString(R.string.settings),
                    ErrorActionClickHandler(viewHolder.delegate, 1)
                )
            }

            -1 -> {
                errorView.showError(error, false)
                errorView.setErrorCodeVisible(false)
            }

            else -> {
                errorView.showError(error, true)
                errorView.setErrorCodeVisible(true)
            }
        }
    }
}
