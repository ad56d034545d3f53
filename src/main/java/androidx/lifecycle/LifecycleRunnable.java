/*
 * Drives a realtime view's periodic reload in two phases. A first call after a load only re-posts
 * itself after REFRESH_MS, and the next call performs the reload. The scheduled flag tells the
 * phases apart and is reset before reloading, so the following load starts the cycle again.
 */
package androidx.lifecycle;

import android.view.View;

import app.cards2.ComponentLayout;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

/**
 * The pending refresh of a realtime view (an app class the code names in this package): posted on
 * resume ("onResume") or when a load has shown ("onResult"), it waits REFRESH_MS, then loads the
 * view again while it is attached; that load posts the next one. The view's lifecycleOwner field
 * holds it while it is pending. kind 2 is a RealtimeFavoritesView, 3 a RealtimeNearbyView.
 */
public final class LifecycleRunnable implements Runnable {
    public static final long REFRESH_MS = 30_000L;

    public final int kind;
    public final ComponentLayout owner;
    public final String tag;
    public boolean scheduled;

    public LifecycleRunnable(RealtimeFavoritesView view, String tag) {
        this.kind = 2;
        this.owner = view;
        this.tag = tag;
    }

    public LifecycleRunnable(RealtimeNearbyView view, String tag) {
        this.kind = 3;
        this.owner = view;
        this.tag = tag;
    }

    @Override
    public void run() {
        // "onResume" loads at once; the first run after a load only waits.
        if (!scheduled && !"onResume".equals(tag)) {
            scheduled = true;
            owner.postDelayed(this, REFRESH_MS);
            return;
        }
        scheduled = false;
        final View view = owner;
        if (kind == 2) {
            ((RealtimeFavoritesView) owner).lifecycleOwner = null;
            if (view.isAttachedToWindow()) {
                ((RealtimeFavoritesView) owner).reload();
            }
        } else {
            ((RealtimeNearbyView) owner).lifecycleOwner = null;
            if (view.isAttachedToWindow()) {
                ((RealtimeNearbyView) owner).reload();
            }
        }
    }
}
