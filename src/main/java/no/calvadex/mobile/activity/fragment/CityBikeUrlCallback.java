package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import loading.ContextRequest;

/**
 * Kind 0 of the CityBikeCallback hub, moved here: the built city bike URL is loaded into
 * CityBikeFragment's web view; errors are ignored.
 */
public final class CityBikeUrlCallback extends ContextRequest {
    public final int kind;
    public final Object target;

    public CityBikeUrlCallback(Context context, CityBikeFragment cityBikeFragment) {
        super(context);
        this.kind = 0;
        this.target = cityBikeFragment;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.kind) {
        case 0: {
            String url = (String) data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "data");
            CityBikeFragment fragment = (CityBikeFragment) this.target;
            fragment.hasError = false;
            // The URL is loaded only while the fragment view exists; hasError is reset regardless.
            if (fragment.getView() != null) {
                fragment.getBinding().webView.loadUrl(url);
            }
            return;
        }
        default:
            return;
        }
    }
}
