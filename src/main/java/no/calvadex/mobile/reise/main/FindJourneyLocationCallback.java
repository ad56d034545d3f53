/*
 * Location callback that FindJourneyActivity registers on each resume for its single location
 * update.
 */
package no.calvadex.mobile.reise.main;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class FindJourneyLocationCallback extends LocationCallback {
   @Override
   public final void onLocationResult(LocationResult locationResult) {
   }
}
