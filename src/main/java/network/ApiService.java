package network;

/** A web API client (app.network.ApiClientFactory) as the API implementations hold it. */
public interface ApiService {
}
