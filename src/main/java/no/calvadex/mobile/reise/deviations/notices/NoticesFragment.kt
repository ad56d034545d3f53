/*
 * Shows the remarks screen: it reads a NoticeWrapper and an index from the fragment arguments,
 * sets the activity title and inflates the remarks layout.
 */
package no.calvadex.mobile.reise.deviations.notices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.reise.model.entur.NoticeWrapper

class NoticesFragment : FragmentControllerBase() {

    /**
     * Set only in onCreate from the arguments; if arguments are null it stays unset, and reading
     * it then throws because it is lateinit.
     */
    internal lateinit var notices: NoticeWrapper

    internal var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing index reads as 0.
            index = it.getInt(INDEX_KEY)
            notices = it.getParcelable(NOTICES_KEY) ?: throw IllegalStateException("NoticeWrapper needed")
        }

        activity?.run {
            setTitle(R.string.title_activity_remarks)
        }

        // Keeps this instance, and so the fields read above, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remarks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val INDEX_KEY = "index"
        private const val NOTICES_KEY = "notices"
    }
}
