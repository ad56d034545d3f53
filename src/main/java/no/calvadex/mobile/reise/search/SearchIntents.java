/*
 * Builds the intent that opens the search activity, carrying four boolean extras.
 */
package no.calvadex.mobile.reise.search;

import android.content.Context;
import android.content.Intent;

import common.Checks;

public final class SearchIntents {
  /**
   * Default-argument helper: bits 2, 4 and 16 of mask select false for fromTravelPlanner,
   * isFromPlace and fromDalvoLor. fromStopsFragment is always false here.
   */
  public static Intent createIntent$default(
      SearchIntents intents,
      Context context,
      boolean fromTravelPlanner,
      boolean isFromPlace,
      boolean fromDalvoLor,
      int mask) {
    // For example, mask 6 (2 | 4) clears fromTravelPlanner and isFromPlace but keeps the passed
    // fromDalvoLor; bits 1 and 8 have no effect here.
    if ((mask & 2) != 0) {
      fromTravelPlanner = false;
    }
    if ((mask & 4) != 0) {
      isFromPlace = false;
    }
    if ((mask & 16) != 0) {
      fromDalvoLor = false;
    }
    intents.getClass();
    Checks.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("fromTravelPlanner", fromTravelPlanner);
    intent.putExtra("isFromPlace", isFromPlace);
    intent.putExtra("fromStopsFragment", false);
    intent.putExtra("fromDalvoLor", fromDalvoLor);
    return intent;
  }
}
