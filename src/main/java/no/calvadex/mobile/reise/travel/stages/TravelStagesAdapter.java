package no.calvadex.mobile.reise.travel.stages;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upgrade.AppStatusHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.calvadex.mobile.restful.TraceId;

// SET ASIDE import mividor.ui.MiviDorBikeDelegate;
import mividor.ui.MiviDorComposeDelegate;
import mividor.ui.MiviDorExpandableDelegate;
import mividor.ui.IntermediateStageAdapter;
import mividor.ui.ShowInMapAdapter;
import mividor.ui.SurveyButtonAdapter;
import mividor.ui.ToStageAdapter;
import mividor.ui.MiviDorFootAdapterDelegate;
import mividor.ui.MiviDorFromAdapterDelegate;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

/**
 * Adapter that deals with displaying multiple travel stages in a [RecyclerView]
 */
public final class TravelStagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final TraceId traceId;
    public final ArrayList<MiviDor> items;
    public final AdapterDelegatesManager delegateAdapter;

    /**
     * @param traceId Trace id passed on to the stage adapters.
     */
    public TravelStagesAdapter(AppStatusHolder dataStoreManager, FragmentActivity context, FragmentManager owner, TraceId traceId) {
        // The context and owner are not checked; dataStoreManager is only passed on to the ticket
        // button adapter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");

        this.context = context;
        this.traceId = traceId;

        items = new ArrayList<>();
        this.delegateAdapter = new AdapterDelegatesManager();
        // Tapping an expandable stage inserts its intermediates directly after it, but only if
        // that stage is still in the list.
        final MiviDorExpandableDelegate expandableAdapter = new MiviDorExpandableDelegate(new app.compose2.LambdaDispatcher(this, 19));
        // Every stage type needs a delegate here, or the list cannot give it a view type or a
        // holder.
        delegateAdapter.addDelegate(new MiviDorFootAdapterDelegate(traceId));
        // SET ASIDE: the bike row; mividor.ui.MiviDorBikeDelegate and its BikeStageBinding are out of the build:
        // SET ASIDE delegateAdapter.addDelegate(new MiviDorBikeDelegate(traceId));
        delegateAdapter.addDelegate(new MiviDorFromAdapterDelegate(traceId));
        delegateAdapter.addDelegate(expandableAdapter);
        delegateAdapter.addDelegate(new IntermediateStageAdapter());
        delegateAdapter.addDelegate(new ToStageAdapter());
        delegateAdapter.addDelegate(new ShowInMapAdapter(traceId));
        final MiviDorComposeDelegate buyTicketButtonAdapter = new MiviDorComposeDelegate(dataStoreManager, owner, traceId);
        delegateAdapter.addDelegate(buyTicketButtonAdapter);
        delegateAdapter.addDelegate(new SurveyButtonAdapter());
    }

    // Number of stages in the list.
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Creates the view holder for the given view type.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return this.delegateAdapter.onCreateViewHolder(parent, viewType);
    }

    // View type of the stage at the given position.
    @Override
    public final int getItemViewType(int position) {
        return this.delegateAdapter.getItemViewType(this.items, position);
    }

    // Binds the stage at the given position to the holder.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.delegateAdapter.onBindViewHolder(this.items, position, holder);
    }

    /**
     * @param index       Index to start inserting at.
     * @param travelStages Travel stages to be added.
     */
    public final void insertStages(int index, List<? extends MiviDor> travelStages) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(travelStages, "travelStages");
        Iterator iterator = travelStages.iterator();

        while(iterator.hasNext()) {
            MiviDor stage = (MiviDor)iterator.next();
            insertStage(stage, index);
            ++index;
        }

    }

    /**
     * Inserts a new [MiviDor] at the given [index].
     *
     * @param index Index to add the new stage at.
     * @param miviDor The travel stage to be inserted.
     */
    public final void addItem(MiviDor miviDor, int index) {
        insertStage(miviDor, index);
    }

    public final void insertStage(MiviDor miviDor, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(miviDor, "miviDor");
        // The stage is added before the insertion is reported, so the count already includes it.
        this.items.add(index, miviDor);
        if (miviDor instanceof ExpandableStage) {
            ExpandableStage stage = (ExpandableStage)miviDor;
            List intermediates;
            // Collapsed (ordinal 0) gives the fixed list in sb.u_2.b; expanded (ordinal 1) gives
            // the stage's own intermediates. Any other state throws.
            switch(stage.state.ordinal()) {
                case 0:
                    intermediates = java.util.Collections.emptyList();
                    break;
                case 1:
                    intermediates = stage.intermediates;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Intermediates are inserted directly after this stage, and each
            // one reports its own insertion.
            this.insertStages(index + 1, intermediates);
        }

        // Only the one stage is reported here, at index.
        notifyItemRangeInserted(index, 1);
    }

}
