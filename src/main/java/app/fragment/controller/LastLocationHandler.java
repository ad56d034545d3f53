/*
 * Hands a non-null location result to the fragment's handleResult, wrapped in a LocationInfo. The
 * argument arrives untyped because the class implements the Kotlin function type. A null result is
 * only logged.
 */
package app.fragment.controller;

import android.location.Location;

import app.ticket2.LocationInfo;
import logging.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the last known location a {@link LocationFragment} asked Play services for (kind 23 of
 * the R8-merged app.dispatch.ActionHandler, moved here with its case body; there the target is the
 * location controller and the point a LocationPoint): a found location goes on to the stop or zone
 * lookup as a LocationInfo.
 */
public final class LastLocationHandler implements Function1<Object, Unit> {
  public final Object target;

  public LastLocationHandler(LocationFragment target) {
    this.target = target;
  }

  @Override
  public Unit invoke(Object p1) {
    // The cast is unchecked, so any argument that is neither a Location nor null throws
    // ClassCastException here.
    Location location = (Location) p1;
    if (location == null) {
      AppLog.info(LocationFragment.TAG, "Location is null.", true);
    } else {
      LocationInfo point = new LocationInfo(location);
      ((LocationFragment) target).handleResult(point);
    }
    return Unit.INSTANCE;
  }
}
