/*
 * Adapts the network client to the map API: searchPlaces checks that its URL argument is not null,
 * passes it to the client's service, and returns the sale-point lookup as a Maybe.
 */
package no.calvadex.mobile.reise.map;

import common.Checks;

import io.reactivex.Maybe;

import app.network.ApiClientFactory;
import network.ApiService;

public final class MapApiImpl implements MapApi {
  public final ApiService api;

  public MapApiImpl(ApiClientFactory assetRepository) {
    this.api = (ApiService) assetRepository;
  }

  @Override
  public final Maybe searchPlaces(String baseUrl) {
    Checks.checkNotNullParameter(baseUrl, "baseUrl");
    ApiClientFactory apiClientFactory = (ApiClientFactory) this.api;
    apiClientFactory.getClass();
    return apiClientFactory.service.fetchSalePoints(baseUrl);
  }
}
