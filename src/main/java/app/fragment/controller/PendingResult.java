/*
 * Holds one result to replay later: the OfflineCardController whose fragment receives it, the
 * request code, and the bundle sent as "returnPackage".
 */
package app.fragment.controller;

import android.os.Bundle;

public final class PendingResult {

  public final OfflineCardController owner;
  public final int requestCode;
  public final Bundle data;

  public PendingResult(final OfflineCardController owner, final int requestCode, final Bundle data) {

    this.owner = owner;
    this.requestCode = requestCode;
    this.data = data;
  }

}
