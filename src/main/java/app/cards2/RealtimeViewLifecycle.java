/*
 * Forwards fragment lifecycle events to one of three views chosen by kind: 0 for a
 * RealtimeFavoritesView, 1 for a RealtimeNearbyView and 2 for a RouteCardView, each set by its own
 * constructor. For the two realtime views, resume posts a LifecycleRunnable into the view's
 * lifecycleOwner slot and pause takes it out again, and an activity result with request code 26
 * posts an ActionRunnable. For the route card, activity results either launch the third-party
 * screen or resubmit the route, while resume and permission results refresh the card.
 */
package app.cards2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleRunnable;

import app.cards.StringFormatter;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.FragmentController;
import app.fragment.controller.OfflinePageController;
import app.login.Defaults;
import app.payment2.TicketService;
import app.pickup2.NewPurchaseDetails;
import app.products.model.ProductOwnerDef;
import app.products.model.ProductTemplateDef;
import app.provider.RouteCardView;
// SET ASIDE #1
import app.purchase.parcel.ActionRunnable;
import app.service.Logger2;
import app.ticket2.ThirdPartyLauncherRequest;
import app.transit.AbstractPickedLocation;
import app.transit.StopItem;
import app.transit.ZoneItem;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;

import checks.NullChecks;

import journey.query.JourneySearchState;
import journey.query.PurchaseRequest;

import no.calvadex.mobile.activity.ThirdPartyLauncherActivity;
// SET ASIDE #2
import no.calvadex.mobile.activity.fragment.ThirdPartyLauncherFragment;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;
// SET ASIDE #3

public final class RealtimeViewLifecycle extends FragmentController {
    /**
     * 0, 1 or 2 from the constructors; every handler switches on it and casts target to match.
     */
    public final int kind;
    /**
     * The view that events are delivered to; its runtime type must match kind.
     */
    public final LinearLayout target;

    // SET ASIDE #4
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch first logs both codes under the view's trace ID, then acts on the request
        // code.
        switch (kind) {
            case 0: {
                final Logger2 logger = AppGlobals.LOGGER;
                final String message = StringFormatter.join("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode);
                final RealtimeFavoritesView realtimeFavoritesView = (RealtimeFavoritesView) target;
                Logger2.logWithTrace("RealtimeFavoritesView", message, null, realtimeFavoritesView.traceId, 20);
                // Request code 26 posts an ActionRunnable whatever the result code; the favorites
                // view uses action 8 and the nearby view action 9.
                if (requestCode == 26) {
                    realtimeFavoritesView.post(new ActionRunnable(realtimeFavoritesView, 8));
                }
                break;
            }
            case 1: {
                final Logger2 logger2 = AppGlobals.LOGGER;
                final String message2 = StringFormatter.join("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode);
                final RealtimeNearbyView realtimeNearbyView = (RealtimeNearbyView) target;
                Logger2.logWithTrace("RealtimeNearbyView", message2, null, realtimeNearbyView.traceId, 20);
                if (requestCode == 26) {
                    realtimeNearbyView.post(new ActionRunnable(realtimeNearbyView, 9));
                }
                break;
            }
            case 2: {
                final Logger2 logger3 = AppGlobals.LOGGER;
                final String tag = RouteCardView.TAG;
                final String message3 = StringFormatter.join("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode);
                final RouteCardView routeCardView = (RouteCardView) target;
                // The route card's trace ID comes from its purchase details, not from a field on
                // the view.
                Logger2.logWithTrace(tag, message3, null, routeCardView.newPurchaseDetails.getTraceId(), 20);
                // For the route card, 3053 starts the third-party launch and 4042 resubmits the
                // route; both need RESULT_OK.
                if (requestCode != 3053) {
                    if (requestCode == 4042 && resultCode == Activity.RESULT_OK) {
                        routeCardView.submitRoute();
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    // The context comes from the hosting fragment; without one, nothing is
                    // launched.
                    final Context context = fragment.getContext();
                    if (context != null) {
                        final PurchaseRequest route = routeCardView.newPurchaseDetails.getRoute();
                        // A launch needs a journey search whose from and to locations are both
                        // stops; any other route type leaves the result ignored.
                        if (route instanceof JourneySearchState) {
                            final JourneySearchState journeySearchState = (JourneySearchState) route;
                            final AbstractPickedLocation fromLocation = journeySearchState.fromLocation;
                            // Each endpoint is narrowed with instanceof, so a null or non-stop
                            // location yields null and ends the chain.
                            final StopItem stopItem = (fromLocation instanceof StopItem) ? (StopItem) fromLocation : null;
                            if (stopItem != null) {
                                final AbstractPickedLocation toLocation = journeySearchState.toLocation;
                                final StopItem stopItem2 = (toLocation instanceof StopItem) ? (StopItem) toLocation : null;
                                if (stopItem2 != null) {
                                    final ZoneItem selectedResultStop = journeySearchState.getSelectedResultStop();
                                    final ThirdPartyLauncherRequest thirdPartyLauncherRequest = new ThirdPartyLauncherRequest(stopItem, stopItem2, selectedResultStop, null);
                                    ThirdPartyLauncherFragment.Companion.getClass();
                                    final Intent launchIntent = new Intent(context, ThirdPartyLauncherActivity.class);
                                    // The launcher request travels as an intent extra under the
                                    // key its companion supplies, and launchActivity starts it
                                    // through this controller.
                                    launchIntent.putExtra(ThirdPartyLauncherRequest.COMPANION.extraKey(), thirdPartyLauncherRequest);
                                    launchActivity(launchIntent);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void handlePause() {

        // Removes any pending lifecycle runnable from the view's queue, then marks it unscheduled
        // and empties its owner's slot. The slot must return to null because handleResume and
        // FavoritesLoadCallback post a new runnable only while it is null.
        switch (kind) {
            case 0: {
                final RealtimeFavoritesView realtimeFavoritesView = (RealtimeFavoritesView) target;
                realtimeFavoritesView.removeCallbacks(realtimeFavoritesView.lifecycleOwner);
                final LifecycleRunnable lifecycleOwner = realtimeFavoritesView.lifecycleOwner;
                if (lifecycleOwner != null) {
                    // The runnable's own kind picks the owner's type: 2 means a
                    // RealtimeFavoritesView and anything else a RealtimeNearbyView.
                    switch (lifecycleOwner.kind) {
                        case 2: {
                            lifecycleOwner.scheduled = false;
                            ((RealtimeFavoritesView) lifecycleOwner.owner).lifecycleOwner = null;
                            break;
                        }
                        default: {
                            lifecycleOwner.scheduled = false;
                            ((RealtimeNearbyView) lifecycleOwner.owner).lifecycleOwner = null;
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                final RealtimeNearbyView realtimeNearbyView = (RealtimeNearbyView) target;
                // Same steps as the favorites branch, applied to the nearby view.
                realtimeNearbyView.removeCallbacks(realtimeNearbyView.lifecycleOwner);
                final LifecycleRunnable lifecycleOwner2 = realtimeNearbyView.lifecycleOwner;
                if (lifecycleOwner2 != null) {
                    switch (lifecycleOwner2.kind) {
                        case 2: {
                            lifecycleOwner2.scheduled = false;
                            ((RealtimeFavoritesView) lifecycleOwner2.owner).lifecycleOwner = null;
                            break;
                        }
                        default: {
                            lifecycleOwner2.scheduled = false;
                            ((RealtimeNearbyView) lifecycleOwner2.owner).lifecycleOwner = null;
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void handlePermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // Only the route card handles permissions: null arrays are rejected, and request code 1
        // refreshes the card whatever grantResults holds.
        switch (kind) {
            case 2: {
                NullChecks.checkParameter(permissions, "permissions");
                NullChecks.checkParameter(grantResults, "grantResults");
                final Logger2 logger = AppGlobals.LOGGER;
                // The request code is logged before the check, for every permission result the
                // route card gets.
                Logger2.log(RouteCardView.TAG, "Got RequestPermissions requestCode " + requestCode, true);
                if (requestCode == 1) {
                    ((RouteCardView) target).updateView();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void handleResume() {

        // The realtime views post an onResume runnable only when their slot is empty, so repeated
        // resumes without a pause leave at most one queued.
        switch (kind) {
            case 0: {
                final RealtimeFavoritesView realtimeFavoritesView = (RealtimeFavoritesView) target;
                if (realtimeFavoritesView.lifecycleOwner == null) {
                    final LifecycleRunnable lifecycleOnResume = new LifecycleRunnable(realtimeFavoritesView, "onResume");
                    realtimeFavoritesView.lifecycleOwner = lifecycleOnResume;
                    realtimeFavoritesView.post(lifecycleOnResume);
                }
                break;
            }
            case 1: {
                final RealtimeNearbyView realtimeNearbyView = (RealtimeNearbyView) target;
                if (realtimeNearbyView.lifecycleOwner == null) {
                    final LifecycleRunnable lifecycleOnResume2 = new LifecycleRunnable(realtimeNearbyView, "onResume");
                    realtimeNearbyView.lifecycleOwner = lifecycleOnResume2;
                    realtimeNearbyView.post(lifecycleOnResume2);
                }
                break;
            }
            case 2: {
                final RouteCardView routeCardView = (RouteCardView) target;
                if (routeCardView.consumedClick == 0) {
                    // SET ASIDE #7: the check of a pending action, entered time or route, the loading reset and the posted update (isPending, timeItem/routeItem, setLoading are in no file)
                        routeCardView.updateView();
                }
                // A nonzero consumedClick skips the refresh for exactly one resume, since it is
                // reset to 0 every time.
                routeCardView.consumedClick = 0;
                break;
            }
            default: {
                // SET ASIDE #8
                break;
            }
        }

    }

    /**
     * Each constructor fixes kind to the view type it accepts: 1 for the nearby view, 0 for the
     * favorites view and 2 for the route card.
     */
    public RealtimeViewLifecycle(RealtimeNearbyView view, FragmentControllerBase fragment) {
        super(fragment);
        this.kind = 1;
        this.target = view;
    }

    public RealtimeViewLifecycle(RealtimeFavoritesView view, FragmentControllerBase fragment) {
        super(fragment);
        this.kind = 0;
        this.target = view;
    }

    public RealtimeViewLifecycle(FragmentControllerBase fragment, RouteCardView view) {
        super(fragment);
        this.kind = 2;
        this.target = view;
    }
}
