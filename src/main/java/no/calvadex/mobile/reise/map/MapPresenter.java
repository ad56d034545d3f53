package no.calvadex.mobile.reise.map;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import common.Checks;

import compose.ComposeNodeHelper;

import context.ScopeContext;

import core.CoroutineScopeWrapper;
import core.ListUpdateRequest;
import core.PurchaseViewModel;

import datetime.DateTimeFormatUtils;

import graphql.GraphQlClient;

import holders.MyPlaceViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import app.ticket4.CollectionFactory;

import no.calvadex.mobile.reise.model.entur.BikeRack;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.StopPlace;

import runtime.ContextHolder;

/**
 * Builds map marker icons for places and owns the coroutine scope and Rx disposables used by the
 * map screen.
 */
public final class MapPresenter implements CoroutineScopeWrapper {
  public final MapApi mapApi;
  public final GraphQlClient apolloClient;
  public final String tag;
  public final ScopeContext coroutineScope;
  public final CompositeDisposable disposables;
  /**
   * Marker icons keyed by white icon name, plus the secondary icon for stop places; bike racks are
   * never cached.
   */
  public final HashMap bitmapCache;
  public MapView2 view;

  public MapPresenter(MapApi mapApi, GraphQlClient apolloClient) {
    Checks.checkNotNullParameter(mapApi, "mapApi");
    Checks.checkNotNullParameter(apolloClient, "apolloClient");
    this.mapApi = mapApi;
    this.apolloClient = apolloClient;
    this.tag = "MapPresenter";
    PurchaseViewModel job = DateTimeFormatUtils.create();
    // Only touches the shared default; the value itself is not used.
    MyPlaceViewHolder defaultHolder = ListUpdateRequest.DEFAULT;
    // Scope context is the shared base context plus a fresh job, so each presenter gets its own
    // job.
    this.coroutineScope = ContextHolder.base.plus(job);
    this.disposables = new CompositeDisposable();
    this.bitmapCache = new HashMap();
    return;
  }

  /**
   * Requires view to be set first; throws the uninitialized-property error otherwise.
   */
  public final BitmapDescriptor createMarkerIcon(Place place) {
    Checks.checkNotNullParameter(place, "place");
    // Bike rack icons are built fresh every time, since their bitmap depends on the place itself
    // and not only on its icon name.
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
    // A null white icon yields the key "null", so all such places share one cached entry.
    String iconKey = String.valueOf(place.getWhiteIcon());
    if (place instanceof StopPlace) {
      StringBuilder sb = ComposeNodeHelper.startBuilder(iconKey);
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
  public final ScopeContext getCoroutineContext() {
    return this.coroutineScope;
  }
}
