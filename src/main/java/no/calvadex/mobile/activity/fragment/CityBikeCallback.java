/*
 * Routes the result of one loading request to one of five screen objects, chosen by the
 * constructor that was used. Each constructor stores a kind number and its target, and onSuccess,
 * onError and onAvailableActions switch on that number and cast the target back to the type that
 * constructor took. Kinds 0 and 1 feed a web view URL and a list of situations, kinds 2 and 3
 * share onAvailableActions for trip actions, and kind 4 records a cache-clear event. Kind and
 * target are final, so a callback keeps serving the same target.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import no.fylkestrafikk.tromsbillett.R;
import analytics.AnalyticsLogger;
import loading.ContextRequest;
import app.ticket2.AvailableActionsForTripResponse;
import app.ticket2.TextAndMessage;
import app.service.Logger2;
import app.travel.ui.ProposalListViewHolder;
import mividor.MiviDorViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppGlobals;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.reise.deviations.situations.SituationsFragment;
import no.calvadex.mobile.reise.model.entur.Situation;
import no.calvadex.mobile.restful.TraceId;

public final class CityBikeCallback extends ContextRequest {
    /**
     * Selects the branch in every callback method: 0 city bike fragment, 1 situations fragment, 2
     * proposal view holder, 3 view model, 4 trace id.
     */
    public final int kind;
    /**
     * Each branch casts this to the type its kind implies, so kind and target must come from the
     * same constructor.
     */
    public final Object target;

    public CityBikeCallback(Context context, CityBikeFragment cityBikeFragment) {
        super(context);
        this.kind = 0;
        this.target = cityBikeFragment;
    }

    public CityBikeCallback(Context context, SituationsFragment situationsFragment) {
        super(context);
        this.kind = 1;
        this.target = situationsFragment;
    }

    public CityBikeCallback(ProposalListViewHolder proposalListViewHolder, Context context) {
        super(context);
        this.kind = 2;
        this.target = proposalListViewHolder;
        // Fails at once with a null pointer error when no context is given; the branches below
        // read strings and log through it.
        Intrinsics.checkNotNull(context);
    }

    public CityBikeCallback(MiviDorViewModel miviDorViewModel, Context context) {
        super(context);
        this.kind = 3;
        this.target = miviDorViewModel;
        Intrinsics.checkNotNull(context);
    }

    public CityBikeCallback(Context context, TraceId traceId) {
        super(context);
        this.kind = 4;
        this.target = traceId;
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final void onError(AppException e) {
        // Only kinds 2 and 3 react to errors; kinds 0, 1 and 4 return without any change.
        Context context = this.context;
        switch (this.kind) {
        case 2: {
            ProposalListViewHolder holder = (ProposalListViewHolder) this.target;
            ((TextView) holder.binding.tripActionsUserMessage).setText(context.getString(R.string.try_again_later));
            ((TextView) holder.binding.tripActionsUserMessage).setVisibility(View.VISIBLE);
            return;
        }
        case 3: {
            MiviDorViewModel viewModel = (MiviDorViewModel) this.target;
            // Clears any actions from an earlier success before posting a generic error header
            // with the try-again text.
            viewModel.availableActions = null;
            String string = context.getString(R.string.generic_error_header);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string1 = context.getString(R.string.try_again_later);
            Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
            TextAndMessage textAndMessage = new TextAndMessage(string, string1);
            // postValue hands the message to the main thread, so this branch also works when the
            // error arrives on a background thread.
            viewModel.infoMessage.postValue(textAndMessage);
            return;
        }
        default:
            return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.kind) {
        case 0: {
            String url = (String) data;
            Intrinsics.checkNotNullParameter(url, "data");
            CityBikeFragment fragment = (CityBikeFragment) this.target;
            // Clears the error flag first; the URL is loaded only while the fragment has a view,
            // otherwise it is dropped and not kept for later.
            fragment.hasError = false;
            if (fragment.getView() != null) {
                fragment.getBinding().webView.loadUrl(url);
            }
            return;
        }
        case 1: {
            Iterable iterable = (List) data;
            Intrinsics.checkNotNullParameter(iterable, "data");
            Logger2 logger = AppGlobals.LOGGER;
            StringBuilder builder = new StringBuilder("onCreateView ");
            // Initial capacity is the size of data when it is a collection, or 10 otherwise; this
            // list only holds situation numbers for the debug line, while the full list goes to
            // the holder.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Situation situation : (Iterable<Situation>) iterable) {
                list.add(situation.getSituationNumber());
            }
            Logger2.debug("SituationsFragment", builder.append(list).toString());
            ((SituationsFragment) this.target).getSituationsHolder().setValue((List<Situation>) iterable);
            return;
        }
        // Kinds 2 and 3 both go through onAvailableActions, which switches on kind again to pick
        // the view holder or the view model.
        case 2:
            onAvailableActions((AvailableActionsForTripResponse) data);
            return;
        case 3:
            onAvailableActions((AvailableActionsForTripResponse) data);
            return;
        // Reached by kind 4, whose request yields Unit: logs a clear_cache analytics event with no
        // extra parameters, then an info line tagged with the trace id.
        default: {
            Intrinsics.checkNotNullParameter((kotlin.Unit) data, "data");
            TraceId id = (TraceId) this.target;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(id, "traceId");
            AnalyticsLogger.logEvent(context, id, "clear_cache", new LinkedHashMap<>());
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.logInfo("FcmMessageListenerService", "All CacheTypes are deleted because of Apita FCM", null, id,
                    20);
            return;
        }
        }
    }

    /**
     * Called from onSuccess for kinds 2 and 3 with the trip actions the server offers.
     */
    public final void onAvailableActions(AvailableActionsForTripResponse response) {
        switch (this.kind) {
        case 2: {
            Intrinsics.checkNotNullParameter(response, "data");
            ProposalListViewHolder holder = (ProposalListViewHolder) this.target;
            TextView emptyMessage = (TextView) holder.binding.tripActionsUserMessage;
            String message = response.userMessage;
            // A null message becomes empty text; the line hides when any action id exists and
            // shows when actionIds is empty, so an empty list with a null message shows a visible
            // empty line.
            emptyMessage.setText(message == null ? "" : message);
            ((TextView) holder.binding.tripActionsUserMessage).setVisibility(!response.actionIds.isEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        default: {
            Intrinsics.checkNotNullParameter(response, "data");
            MiviDorViewModel viewModel = (MiviDorViewModel) this.target;
            // Stores the action ids on the view model, the same list the enabled check below
            // reads.
            List list = viewModel.availableActions = response.actionIds;
            // Buying is enabled only when product, zones and profile are all chosen and at least
            // one action id came back; with actions [] the button stays disabled even when all
            // three are set.
            Boolean enabled = viewModel.selectedProduct != null && viewModel.selectedZones != null
                    && viewModel.selectedProfile != null && !list.isEmpty();
            viewModel.buyButtonEnabled.postValue(enabled);
            Context context = this.context;
            String string = context.getString(R.string.buy_button_disabled_explanation_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String message = response.userMessage;
            // Without a server message the dialog falls back to the try-again text under the
            // disabled-explanation title.
            if (message == null) {
                message = context.getString(R.string.try_again_later);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            TextAndMessage textAndMessage = new TextAndMessage(string, message);
            viewModel.infoMessage.postValue(textAndMessage);
            return;
        }
        }
    }
}
