/*
 * Resolves the device's location for a search and returns null instead of throwing when no
 * position can be had. A non-null value from Constants.DEFAULT_LOGGER.lastKnownLocation is
 * returned at once. Otherwise the fused location provider's last known fix is read once, and its
 * Task callbacks are bridged into this suspend call.
 */
package no.calvadex.mobile.reise.travel.results

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import app.util.Constants
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LastLocationFetcher(
    private val context: Context,
    private val viewModel: TravelResultsViewModel,
) {
    suspend fun fetch(): Location? {
        Constants.DEFAULT_LOGGER.lastKnownLocation(context)?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            // Success can still deliver a null location when the provider holds no cached fix.
            // Cancellation and failure also resume with null, so this step never raises an
            // exception to the caller.
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location -> continuation.resume(location) }
                .addOnCanceledListener { continuation.resume(null) }
                .addOnFailureListener { continuation.resume(null) }
        }
    }
}
