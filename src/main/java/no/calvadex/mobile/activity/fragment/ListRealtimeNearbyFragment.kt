/*
 * Shows realtime departures near the user once location can be used, and otherwise shows a
 * notification panel that explains the problem and offers one action. onViewCreated calls
 * validateLocationPermission, which checks three things in order: whether location is enabled,
 * whether Play services are available, and whether the permission is granted. The first failed
 * check shows its panel, a granted permission sets up the nearby list, and otherwise the system
 * permission dialog is launched. The permission callback logs the outcome. It then sets up the
 * list, or picks a retry panel or a settings panel. The three controllers are created in onCreate,
 * and the error dialog controller is passed to the nearby view.
 */
package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.ticket.CardAction
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.ticket2.LoadResult
import app.ticket2.LocationErrorType
import model.PermissionType
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import services.isPlayServicesAvailable
import util.isLocationEnabled
import viewbinding.fragmentViewBinding

class ListRealtimeNearbyFragment :
    FragmentControllerBase(R.layout.list_realtime_nearby_fragment) {
    private val binding by fragmentViewBinding(RealtimeNearbyBindingFactory.INSTANCE::invoke)
    /**
     * lateinit fields, assigned in onCreate; reading one earlier throws.
     */
    lateinit var dialogController: ErrorDialogController
    lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var offlinePageController: OfflinePageController
    /**
     * Registered as a field so it exists before the fragment is created. The granted flag goes to
     * onLocationPermissionResult.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            onLocationPermissionResult(it)
        }

    /**
     * When the fragment is detached, context is null and logging is skipped, but the list is still
     * set up on a grant.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        val context = context
        if (isGranted) {
            context?.let { AnalyticsLogger.logPermissionResult(it, fragmentTraceId, PermissionType.LOCATION, true) }
            setupRealtimeNearby()
        } else {
            context?.let { AnalyticsLogger.logPermissionResult(it, fragmentTraceId, PermissionType.LOCATION, false) }
            // A denial that may still be asked again shows the panel whose action calls
            // validateLocationPermission again; otherwise the settings-based panel is shown.
            val type = if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationErrorType.DENIED
            } else {
                LocationErrorType.DENIED_NO_NOT_ASK_AGAIN
            }
            showError(LoadResult(type, null, null))
        }
    }

    /**
     * Relies on dialogController, which onCreate has already assigned by the time the view exists.
     */
    private fun setupRealtimeNearby() {
        binding.realtimeNearby.setup(dialogController)
    }

    /**
     * Inside apply, context is the panel view's context. Each known error type sets the title and
     * message, adds one action and shows the panel. Any other payload gets the generic title in
     * both fields and no action.
     */
    private fun showError(payload: LoadResult) {
        binding.notificationPanel.apply {
            when (payload.payload) {
                LocationErrorType.DISABLED -> {
                    title = context.getString(R.string.location_disabled_title)
                    message = context.getString(R.string.location_denied_message_realtime)
                    addAction(
                        CardAction(context.getString(R.string.settings)) {
                            // Opens the system screen for location sources, where the user can
                            // turn location on.
                            this@ListRealtimeNearbyFragment.startActivity(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            )
                        },
                        null
                    )
                    visibility = View.VISIBLE
                }

                LocationErrorType.DENIED -> {
                    title = context.getString(R.string.location_denied_title)
                    message = context.getString(R.string.location_denied_message_realtime)
                    addAction(
                        CardAction(context.getString(R.string.location_denied_posBtn)) {
                            // Runs the whole check chain again, so it also reacts if location or
                            // Play services changed in the meantime.
                            validateLocationPermission()
                        },
                        null
                    )
                    visibility = View.VISIBLE
                }

                LocationErrorType.DENIED_NO_NOT_ASK_AGAIN -> {
                    title = context.getString(R.string.location_denied_title)
                    message = context.getString(R.string.location_denied_message_realtime)
                    addAction(
                        CardAction(context.getString(R.string.settings)) {
                            // Builds a package URI from this app's package name to open its app
                            // details page, where the permission can be granted by hand once the
                            // dialog is no longer shown.
                            context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        },
                        null
                    )
                    visibility = View.VISIBLE
                }

                LocationErrorType.PLAY_UNAVAILABLE -> {
                    title = context.getString(R.string.location_missing_play_title)
                    message = context.getString(R.string.location_missing_play_message_realtime)
                    addAction(
                        CardAction(context.getString(R.string.settings)) {
                            // Play services cannot be fixed from this screen, so the action opens
                            // the general settings page.
                            context.startActivity(Intent(Settings.ACTION_SETTINGS))
                        },
                        null
                    )
                    visibility = View.VISIBLE
                }

                else -> {
                    title = context.getString(R.string.exception_default_title)
                    message = context.getString(R.string.exception_default_title)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns early if detached. Because of the check order, a disabled location service is
     * reported before missing Play services, and the permission is only checked once both pass.
     */
    private fun validateLocationPermission() {
        val activity = activity ?: return
        val context = context ?: return
        when {
            !activity.isLocationEnabled() -> showError(LoadResult(LocationErrorType.DISABLED, null, null))
            !activity.isPlayServicesAvailable() -> showError(LoadResult(LocationErrorType.PLAY_UNAVAILABLE, null, null))
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> setupRealtimeNearby()

            // The system dialog is launched in both cases; a permanent denial is told apart
            // in the result, where the settings-based panel is shown.
            shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) -> requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

            else -> requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * The controllers are assigned before super.onCreate, so they already exist while the base
     * class's creation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(
            ErrorDialogController(this, dataStoreManager, fragmentTraceId)
        )
        offlineSnackbarController = addController(
            OfflineSnackbarController(this)
        )
        offlinePageController = addController(
            OfflinePageController(this, R.id.layout_root)
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * The check runs on every view creation, so returning to a recreated view checks location
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateLocationPermission()
    }

    companion object {
        private val TAG = ListRealtimeNearbyFragment::class.java.name
    }
}
