package app.network;

import network.ApiService;

/** A client of a web API built by ApiClientFactory; callers hold it as a network.ApiService. */
public interface ApiClient extends ApiService {
}
