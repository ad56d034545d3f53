package app.cards2;

import android.content.Intent;

import androidx.lifecycle.LifecycleRunnable;

import app.fragment.controller.FragmentController;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

/**
 * The fragment lifecycle of the two realtime views, as RealtimeViewLifecycle's kinds 0
 * (RealtimeFavoritesView) and 1 (RealtimeNearbyView) handle it, without that merged class's route
 * card and zone map kinds: resume posts a refresh (unless one is pending), pause drops the pending
 * one, and an activity result for request 26 loads the view again.
 */
public final class RealtimeLifecycle extends FragmentController {
    public final int kind;
    public final ComponentLayout target;

    public RealtimeLifecycle(RealtimeFavoritesView view, FragmentControllerBase fragment) {
        super(fragment);
        this.kind = 0;
        this.target = view;
    }

    public RealtimeLifecycle(RealtimeNearbyView view, FragmentControllerBase fragment) {
        super(fragment);
        this.kind = 1;
        this.target = view;
    }

    private LifecycleRunnable pending() {
        return kind == 0 ? ((RealtimeFavoritesView) target).lifecycleOwner : ((RealtimeNearbyView) target).lifecycleOwner;
    }

    private void setPending(LifecycleRunnable runnable) {
        if (kind == 0) {
            ((RealtimeFavoritesView) target).lifecycleOwner = runnable;
        } else {
            ((RealtimeNearbyView) target).lifecycleOwner = runnable;
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 26) {
            if (kind == 0) {
                target.post(((RealtimeFavoritesView) target)::reload);
            }
        }
    }

    @Override
    public final void handleResume() {
        if (pending() == null) {
            final LifecycleRunnable onResume = kind == 0
                    ? new LifecycleRunnable((RealtimeFavoritesView) target, "onResume")
                    : new LifecycleRunnable((RealtimeNearbyView) target, "onResume");
            setPending(onResume);
            target.post(onResume);
        }
    }

    @Override
    public final void handlePause() {
        final LifecycleRunnable pending = pending();
        target.removeCallbacks(pending);
        if (pending != null) {
            pending.scheduled = false;
            setPending(null);
        }
    }
}
