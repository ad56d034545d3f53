/*
 * Supplies map marker icons for places and acts as a coroutine scope bound to the main thread.
 * createMarkerIcon draws a new bitmap for each bike rack. Icons for other places are cached in a
 * map, keyed by the white icon plus, for stop places, the white secondary icon. Drawing needs the
 * view's context, so the view field must be set before any icon is requested; if it is not, the
 * call throws.
 */
package no.calvadex.mobile.reise.map;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import common.Checks;

import com.apollographql.apollo3.ApolloClient;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import te.CoroutineScopeWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import app.ticket4.CollectionFactory;

import no.calvadex.mobile.reise.model.entur.BikeRack;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.StopPlace;

public final class MapPresenter implements CoroutineScopeWrapper {
  public final MapApi mapApi;
  public final ApolloClient apolloClient;
  public final String tag;
  public final CoroutineContext coroutineScope;
  public final CompositeDisposable disposables;
  /**
   * Cache of drawn marker icons keyed by icon text; nothing here removes entries, so it lives as
   * long as the presenter.
   */
  public final HashMap bitmapCache;
  /**
   * Must be assigned before createMarkerIcon runs, because both drawing paths read its context and
   * throw an uninitialized-property exception when it is null.
   */
  public MapView2 view;

  public MapPresenter(MapApi mapApi, ApolloClient apolloClient) {
    Checks.checkNotNullParameter(mapApi, "mapApi");
    Checks.checkNotNullParameter(apolloClient, "apolloClient");
    this.mapApi = mapApi;
    this.apolloClient = apolloClient;
    this.tag = "MapPresenter";
    CompletableJob job = JobKt.Job(null);
    // Scope context is the main dispatcher plus a fresh job, so each presenter gets its own
    // job.
    this.coroutineScope = Dispatchers.getMain().plus(job);
    this.disposables = new CompositeDisposable();
    this.bitmapCache = new HashMap();
    return;
  }

  public final BitmapDescriptor createMarkerIcon(Place place) {
    Checks.checkNotNullParameter(place, "place");
    // Bike racks bypass the cache, so each call for one builds a new descriptor.
    if (place instanceof BikeRack) {
      MapView2 view = this.view;
      if (view != null) {
        BitmapDescriptor descriptor =
            BitmapDescriptorFactory.fromBitmap(CollectionFactory.createBitmap(place, view.getContext(), false));
        Checks.checkNotNullExpressionValue(descriptor, "fromBitmap(...)");
        return descriptor;
      }
      Checks.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    // String.valueOf turns a null icon into the text "null", so places without an icon still share
    // one cache key. For example, a stop place with icon "a" and secondary icon "b" is cached
    // under "ab".
    String iconKey = String.valueOf(place.getWhiteIcon());
    if (place instanceof StopPlace) {
      StringBuilder sb = new StringBuilder(iconKey);
      sb.append(((StopPlace) place).getWhiteSecondaryIcon());
      iconKey = sb.toString();
    }
    HashMap hashMap = this.bitmapCache;
    BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) hashMap.get(iconKey);
    if (bitmapDescriptor == null) {
      MapView2 view2 = this.view;
      if (view2 != null) {
        bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(CollectionFactory.createBitmap(place, view2.getContext(), false));
        Checks.checkNotNull(bitmapDescriptor);
        hashMap.put(iconKey, bitmapDescriptor);
      } else {
        Checks.throwUninitializedPropertyAccessException("view");
        throw null;
      }
    }
    return bitmapDescriptor;
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    // Returns the main dispatcher combined with this presenter's own job, so coroutines started in
    // this scope run on the main thread.
    return this.coroutineScope;
  }
}
