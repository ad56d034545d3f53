/*
 * Shows the list of info pages in Compose and opens an element's link in whatever app handles it.
 * The view model is created on first access and loads the list. Clicks in the content come back to
 * onInfoPageElementClick.
 */
package no.calvadex.mobile.feature.infopage

import app.util.AppGlobals
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import common.InfoPageContent
import app.ticket2.InfoPageElement
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

class InfoPageFragment : FragmentControllerBase() {

    companion object {
        private val TAG: String = InfoPageFragment::class.java.name
    }

    /**
     * The factory runs only when this fragment has no view model yet. It calls requireContext, so
     * the first access must happen while the fragment is attached. The application context is used
     * because it outlives the fragment, which the view model may also outlive.
     */
    val viewModel by viewModels<InfoPageViewModel> {
        viewModelFactory {
            initializer {
                InfoPageViewModel(requireContext().applicationContext, dataStoreManager)
            }
        }
    }

    fun onInfoPageElementClick(infoPageElement: InfoPageElement) {
        // Any failure, such as no app being able to handle the URI, is logged instead of thrown,
        // so a bad link cannot crash the screen.
        try {
            val link = infoPageElement.link
            // The contact form link is not opened as an external URL
            if (link != "ruter://contactForm") {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(intent)
            }
        } catch (e: Exception) {
            AppGlobals.LOGGER.error(
                TAG,
                "Exception while opening link: ${infoPageElement.link}",
                e
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                InfoPageContent(inflater, this@InfoPageFragment)
            }
        }
    }
}
