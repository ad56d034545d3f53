/*
 * Connects the activity's context-available event to its injection step: when a context is
 * attached, it calls inject on the stored activity.
 */
package no.calvadex.mobile.reise.main;

import android.content.Context;

public final class ContextAvailableInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   public final Hilt_FindJourneyActivity activity;

   public ContextAvailableInjector(Hilt_FindJourneyActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void onContextAvailable(Context context) {
      activity.inject();
   }
}
