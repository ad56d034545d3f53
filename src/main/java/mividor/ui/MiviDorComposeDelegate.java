/*
 * Adapter delegate for BuyTicketButton items that builds a Compose row instead of inflating XML.
 * Creating a holder makes two LiveData objects that the Compose content and the view holder share,
 * and stores that newest holder in a field. Binding copies the stage's places and start time onto
 * the holder. It then turns the stage's legs into a trip request and starts a fetch of the
 * available actions, whose callback gets the holder and its context.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.payment2.FavoriteActions;


import app.upgrade.AppStatusHolder;


import app.pickup2.LocationMerger;

import no.calvadex.mobile.reise.travel.stages.BuyTicketButton;
import no.calvadex.mobile.restful.TraceId;

import app.ticket2.AvailableActionsForTripRequest;

import delegates.DelegateAdapterBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegate for the buy-ticket stage, rendered with Compose.
 */
public final class MiviDorComposeDelegate extends DelegateAdapterBase {
    public static final int DEFAULT_FLAG = 0;
    public final FragmentManager fragmentManager;
    public final TraceId traceId;
    /**
     * Overwritten by every onCreateViewHolder call, so it points only to the most recently created
     * holder, not to every holder in use.
     */
    public MiviDorComposeViewHolder viewHolder;
    public final AppStatusHolder dataStoreManager;

    /**
     * Constructor.
     *
     * @param dataStoreManager
     *     Data store manager
     * @param fragmentManager
     *     Fragment manager
     * @param traceId
     *     Trace id
     */
    public MiviDorComposeDelegate(
            AppStatusHolder dataStoreManager, FragmentManager fragmentManager,
            TraceId traceId
    ) {
        super();
        this.dataStoreManager = dataStoreManager;
        this.fragmentManager = fragmentManager;
        this.traceId = traceId;
    }

    @Override
    public boolean isForViewType(Object item, List items) {
        return item instanceof BuyTicketButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        // The same two LiveData instances go to both the Compose content and the holder, so the
        // two share this state.
        androidx.lifecycle.MutableLiveData fromPosition = new androidx.lifecycle.MutableLiveData();
        androidx.lifecycle.MutableLiveData toPosition = new androidx.lifecycle.MutableLiveData();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        kotlin.jvm.functions.Function0 contextResolver = new app.dialog.DeferredAction(this, 15);
        Context context = inflater.getContext();
        ComposeView view = new ComposeView(context, null, 6);
        // -2 is WRAP_CONTENT, for both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));

        MyPlaceViewHolder content = new MyPlaceViewHolder(fromPosition, toPosition, contextResolver, 1);

        view.setContent(content.getContent());
        this.viewHolder = new MiviDorComposeViewHolder(
                dataStoreManager, fragmentManager, traceId,
                fromPosition, toPosition, view
        );
        return this.viewHolder;
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        BuyTicketButton stage = (BuyTicketButton) item;
        MiviDorComposeViewHolder composeHolder = (MiviDorComposeViewHolder) holder;

        // These fields are overwritten on every bind, so a recycled holder carries the new stage's
        // values.
        composeHolder.fromPlace = stage.fromPlace;
        composeHolder.toPlace = stage.toPlace;
        composeHolder.startTime = stage.startTime;
        // The callback captures this holder and a context resolved at bind time.
        AvailableActionsForTripRequest tripRequest = LocationMerger.toTripRequest(stage.legs);
        Context context = (Context) composeHolder.contextLazy.getValue();
        TripActionsCallback callback = new TripActionsCallback(composeHolder, context);
        FavoriteActions.fetchAvailableActions(composeHolder.dataStoreManager, composeHolder.traceId, tripRequest, callback);
    }
}
