package no.calvadex.mobile.reise.travel.stages;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x0_2;
import androidx.recyclerview.widget.RecyclerView;

import datastore.DataStoreManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.calvadex.mobile.restful.TraceId;

import mividor.ui.BikeLegStageAdapter;
import mividor.ui.BuyTicketButtonAdapter;
import mividor.ui.ExpandableStageAdapter;
import mividor.ui.IntermediateStageAdapter;
import mividor.ui.ShowInMapAdapter;
import mividor.ui.SurveyButtonAdapter;
import mividor.ui.ToStageAdapter;
import mividor.ui.MiviDorFootAdapterDelegate;
import mividor.ui.MiviDorFromAdapterDelegate;

import y4.b1_2;

/**
 * Adapter that deals with displaying multiple travel stages in a [RecyclerView]
 */
public final class TravelStagesAdapter extends b1_2 {

    public final Context context;
    public final TraceId traceId;
    public final ArrayList<MiviDor> items;
    public final ya.c_2 delegateAdapter;

    /**
     * @param traceId Trace id passed on to the stage adapters.
     */
    public TravelStagesAdapter(DataStoreManager dataStoreManager, FragmentActivity context, x0_2 owner, TraceId traceId) {
        // The context and owner are not checked; dataStoreManager is only passed on to the ticket
        // button adapter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");

        this.context = context;
        this.traceId = traceId;

        items = new ArrayList<>();
        this.delegateAdapter = new ya.c_2();
        // Tapping an expandable stage inserts its intermediates directly after it, but only if
        // that stage is still in the list.
        final ExpandableStageAdapter expandableAdapter = new ExpandableStageAdapter(new Function1<ExpandableStage, Unit>() {
            @Override
            public Unit invoke(ExpandableStage stage) {
                // Shows the intermediates of the tapped stage right below it
                int index = items.indexOf(stage);
                if (index >= 0) {
                    insertStages(index + 1, stage.intermediates);
                }
                return Unit.INSTANCE;
            }
        });
        // Every stage type needs a delegate here, or the list cannot give it a view type or a
        // holder.
        delegateAdapter.b(new MiviDorFootAdapterDelegate(traceId));
        delegateAdapter.b(new BikeLegStageAdapter(traceId));
        delegateAdapter.b(new MiviDorFromAdapterDelegate(traceId));
        delegateAdapter.b(expandableAdapter);
        delegateAdapter.b(new IntermediateStageAdapter());
        delegateAdapter.b(new ToStageAdapter());
        delegateAdapter.b(new ShowInMapAdapter(traceId));
        final BuyTicketButtonAdapter buyTicketButtonAdapter = new BuyTicketButtonAdapter(dataStoreManager, owner, traceId);
        delegateAdapter.b(buyTicketButtonAdapter);
        delegateAdapter.b(new SurveyButtonAdapter());
    }

    // Number of stages in the list.
    @Override
    public final int a() {
        return this.items.size();
    }

    // Creates the view holder for the given view type.
    @Override
    public final RecyclerView.ViewHolder i(RecyclerView parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return this.delegateAdapter.f(parent, viewType);
    }

    // View type of the stage at the given position.
    @Override
    public final int c(int position) {
        return this.delegateAdapter.d(position, this.items);
    }

    // Binds the stage at the given position to the holder.
    @Override
    public final void g(RecyclerView.ViewHolder holder, int position) {
        this.delegateAdapter.e(this.items, position, holder, ya.c_2.b);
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
                    intermediates = sb.u_2.b;
                    break;
                case 1:
                    intermediates = stage.intermediates;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Intermediates are appended at the end of the list, not after this stage, and each
            // one reports its own insertion.
            this.insertStages(this.items.size(), intermediates);
        }

        // Only the one stage is reported here, at index.
        this.a.e(index, 1);
    }

}
