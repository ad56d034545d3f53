/*
 * Pairs a PickLocationFragment with a position as a LocationItemListener; it declares no methods
 * of its own, only the two fields.
 */
package no.calvadex.mobile.activity.fragment;

import callbacks.LocationItemListener;

public final class PickLocationCallback implements LocationItemListener {

  public final int position;
  public final PickLocationFragment fragment;

  public PickLocationCallback(PickLocationFragment fragment, int position) {
    this.position = position;
    this.fragment = fragment;
  }
}
