/*
 * Pairs a list update request with its callback; the request is passed to ib.b_2.K with its name
 * before being stored, while the callback is stored as given.
 */
package no.calvadex.mobile.activity.fragment;

import callback.RequestCallback;

public final class PendingRequest {
    public final UpdateListRequest request;
    public final RequestCallback callback;

    public PendingRequest(UpdateListRequest request, RequestCallback callback) {
        ib.b_2.K(request, "request");
        this.request = request;
        this.callback = callback;
    }
}
