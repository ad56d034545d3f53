/*
 * Implements place search by passing the query, bounding box and coordinates unchanged to the
 * client service's autocomplete call. Query, lat and lon are checked for null, while bboxStr is
 * passed on without a check.
 */
package no.calvadex.mobile.reise.search;

import common.Checks;

import io.reactivex.Observable;

import app.network.ApiClientFactory;
import network.ApiService;

public final class SearchApiImpl implements SearchApi {
  public final ApiService client;

  public SearchApiImpl(ApiClientFactory searchClient) {
    // The factory is stored under the ApiService type and cast back to ApiClientFactory on each
    // search.
    this.client = searchClient;
  }

  @Override
  public final Observable searchPlaces(String query, String bboxStr, String lat, String lon) {
    Checks.checkNotNullParameter(query, "query");
    Checks.checkNotNullParameter(lat, "lat");
    Checks.checkNotNullParameter(lon, "lon");
    ApiClientFactory apiClientFactory = (ApiClientFactory) this.client;
    apiClientFactory.getClass();
    return apiClientFactory.service.autocomplete(query, bboxStr, lat, lon);
  }
}
