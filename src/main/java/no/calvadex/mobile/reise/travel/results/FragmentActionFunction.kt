/*
 * Wraps an action of the results fragment behind a numeric id so it can be passed as a no-argument
 * function. invoke sends ids 0 to 6 to invokeAction, which opens a place search, the time picker,
 * the location prompt, app settings or the filter, or fetches later travels. Other ids rebuild the
 * search from the activity's intent extras.
 */
package no.calvadex.mobile.reise.travel.results

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.core.app.ActivityCompat
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.TravelSearch
// SET ASIDE #1

class FragmentActionFunction(
    val fragment: TravelResultsFragment,
    val actionId: Int,
) : Function0<Any> {
    /**
     * Through invoke only ids 0 to 6 reach here, so the else branch serves id 6. Called directly,
     * any other id also fetches later travels.
     */
    fun invokeAction() {
        when (actionId) {
            0 -> fragment.startPlaceSearch(true)
            1 -> fragment.startPlaceSearch(false)
            2 -> fragment.openTimePicker()
            // Asks for fine and coarse location together. The answer goes to the activity's
            // onRequestPermissionsResult with request code 1, not to the fragment.
            3 -> ActivityCompat.requestPermissions(
                fragment.requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                // location permission request code
                1,
            )
            // Opens the system details page for this app, selected by a package URI built from the
            // activity's package name.
            4 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null)),
                )
            }
            5 -> fragment.openFilter()
            else -> fragment.fetchLaterTravels()
        }
    }

    /**
     * Ids 0 to 6 run an action and return Unit, 7 builds the screen state wired to ids 0 to 6 (set
     * aside), and any other id reads the search from the activity intent.
     */
    override fun invoke(): Any {
        return when (actionId) {
            0, 1, 2, 3, 4, 5, 6 -> {
                invokeAction()
                Unit
            }
            // SET ASIDE #2
            else -> fragment.requireActivity().intent.run {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed getParcelableExtra is used. Older versions use the
                    // deprecated untyped call with a safe cast, so an extra of the wrong type
                    // gives null instead of throwing.
                    this.getParcelableExtra("travelSearch", TravelSearch::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    this.getParcelableExtra<Parcelable>("travelSearch") as? TravelSearch
                }
                    ?: (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // With no stored TravelSearch, a new one is built from the fromPlace and
                        // toPlace extras, and a missing place throws IllegalStateException.
                        this.getParcelableExtra("fromPlace", Place::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        this.getParcelableExtra<Parcelable>("fromPlace") as? Place
                    }
                        ?: throw IllegalStateException("From Place needed")).let { fromPlace ->
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // toPlace is read only after fromPlace succeeds, so when both are
                            // absent the error names the from place.
                            this.getParcelableExtra("toPlace", Place::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            this.getParcelableExtra<Parcelable>("toPlace") as? Place
                        }
                            ?: throw IllegalStateException("To Place needed")).let { toPlace ->
                            TravelSearch(
                                fromPlace,
                                toPlace,
                                true,
                                null,
                                null,
                                mutableSetOf(),
                            )
                        }
                    })
            }
        }
    }
}
