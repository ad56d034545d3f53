/*
 * Binds the travel filter layout by looking up each expected child view by ID and passing the ones
 * it keeps into the FragmentTravelFilterBinding constructor. Every lookup fails fast with a
 * NullPointerException naming the missing resource, so a layout that lacks any listed ID never
 * yields a half-built binding. Several IDs are checked but not stored, so they must stay in the
 * layout even though the binding never exposes them. The function holds no state, and
 * TravelFilterFragment hands it to fragmentDelegate as its binding factory.
 */
package app.transport

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.FragmentTravelFilterBinding
import app.ui.binding.RealtimeViewBinding
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView
import no.calvadex.mobile.view.module.ElementButton

/**
 * A singleton function object, so the same instance can be passed wherever a (View) ->
 * FragmentTravelFilterBinding factory is expected.
 */
object TravelFilterBindingFunction : (View) -> FragmentTravelFilterBinding {

    /**
     * Takes the inflated root view; every lookup searches that view's hierarchy, and each error
     * message resolves the ID through getResourceName to a package:id/name string.
     */
    override operator fun invoke(view: View): FragmentTravelFilterBinding {
        // The declared type drives findViewById's generic type, so a view with this ID that has
        // another class fails with ClassCastException rather than the NullPointerException below.
        val bikeTimeSwitch: ElementButton = view.findViewById(R.id.bike_time_switch)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.bike_time_switch)}")

        // The header view is wrapped in its own RealtimeViewBinding; only a missing header view
        // reaches this throw.
        val bottomsheetHeader: RealtimeViewBinding = view.findViewById<View?>(R.id.bottomsheet_header)
            ?.let { RealtimeViewBinding.bind(it) } ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
            .getResourceName(R.id.bottomsheet_header)}")

        val extraTransferCurrent: TextView = view.findViewById(R.id.extra_transfer_current)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.extra_transfer_current)}")

        val extraTransferSeekBar: SeekBar = view.findViewById(R.id.extra_transfer_seek_bar)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.extra_transfer_seek_bar)}")

        // Checked only for presence: the result is discarded, so this ID must exist in the layout
        // although the binding has no field for it.
        view.findViewById<TextView?>(R.id.extra_transfer_time_header)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.extra_transfer_time_header)}")

        // Another presence-only check; the info text is never handed to the binding.
        view.findViewById<TextView?>(R.id.extra_transfer_time_info)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.extra_transfer_time_info)}")

        val noTransportTypesChosen: TextView = view.findViewById(R.id.no_transport_types_chosen)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.no_transport_types_chosen)}")

        val reset: Button = view.findViewById(R.id.reset)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.reset)}")

        // The separator is required as well, though only its existence is tested.
        view.findViewById<View?>(R.id.separator)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.separator)}")

        // The coordinator layout is required too, but nothing here keeps a reference to it.
        view.findViewById<CoordinatorLayout?>(R.id.snackbar_placer_coordinator_layout)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.snackbar_placer_coordinator_layout)}")

        // The seven toggles pair one-to-one with the TransportationType entries in
        // TravelFilterSource's map; a missing toggle stops binding here, before that map can be
        // built.
        val toggleAirportbus: TransportModeCheckableView = view.findViewById(R.id.toggle_airportbus)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_airportbus)}")

        val toggleAirporttrain: TransportModeCheckableView = view.findViewById(R.id.toggle_airporttrain)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_airporttrain)}")

        val toggleBoat: TransportModeCheckableView = view.findViewById(R.id.toggle_boat)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_boat)}")

        val toggleBus: TransportModeCheckableView = view.findViewById(R.id.toggle_bus)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_bus)}")

        val toggleMetro: TransportModeCheckableView = view.findViewById(R.id.toggle_metro)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_metro)}")

        val toggleTrain: TransportModeCheckableView = view.findViewById(R.id.toggle_train)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_train)}")

        val toggleTram: TransportModeCheckableView = view.findViewById(R.id.toggle_tram)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.toggle_tram)}")

        val transportModesHeader: TextView = view.findViewById(R.id.transport_modes_header)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.transport_modes_header)}")

        // Presence-only check; like the other discarded lookups, it still aborts binding when the
        // ID is absent.
        view.findViewById<TextView?>(R.id.walk_preferences_header)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.walk_preferences_header)}")

        // Label that TravelFilterFragment rewrites from the walk reluctance seek bar's progress.
        val walkReluctanceCurrent: TextView = view.findViewById(R.id.walk_reluctance_current)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.walk_reluctance_current)}")

        view.findViewById<TextView?>(R.id.walk_reluctance_info)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.walk_reluctance_info)}")

        // Seek bar whose progress the fragment reads and stores as walkReluctance.
        val walkReluctanceSeekBar: SeekBar = view.findViewById(R.id.walk_reluctance_seek_bar)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.walk_reluctance_seek_bar)}")

        // Label showing the walking speed that the fragment derives from the speed seek bar's
        // progress.
        val walkSpeedCurrent: TextView = view.findViewById(R.id.walk_speed_current)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.walk_speed_current)}")

        view.findViewById<TextView?>(R.id.walk_speed_info)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                .getResourceName(R.id.walk_speed_info)}")

        // Seek bar whose progress the fragment stores as walkSpeed and turns into km/h.
        val walkSpeedSeekBar: SeekBar = view.findViewById(R.id.walk_speed_seek_bar)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.walk_speed_seek_bar)}")

        // Switch whose on state is saved as walkSwitchState and restored when the view is created.
        val walkTimeSwitch: ElementButton = view.findViewById(R.id.walk_time_switch)
                ?: throw NullPointerException("Missing required view with ID: ${view.getResources()
                    .getResourceName(R.id.walk_time_switch)}")

        // The root must be a LinearLayout even though the binding does not keep it
        view as LinearLayout
        // Argument order must match the binding constructor's parameters; the views that were only
        // checked above have no slot here.
        return FragmentTravelFilterBinding(bikeTimeSwitch, bottomsheetHeader,
            extraTransferCurrent, extraTransferSeekBar, noTransportTypesChosen, reset,
            toggleAirportbus, toggleAirporttrain, toggleBoat, toggleBus, toggleMetro, toggleTrain,
            toggleTram, transportModesHeader, walkReluctanceCurrent, walkReluctanceSeekBar,
            walkSpeedCurrent, walkSpeedSeekBar, walkTimeSwitch)
    }
}
