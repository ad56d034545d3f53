/*
 * Shows a button that opens the journey in a map. The constructor's TraceId is handed to every
 * view holder this adapter creates. createViewHolder inflates a layout whose root must be a
 * Button, and isForViewType accepts only ShowInMapButton items. bindViewHolder attaches a
 * ClickAdapter that carries the holder and the item's travel search.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.DelegateAdapter;
import app.ui.binding.CountButtonBinding;
import app.travel.ClickAdapter;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.travel.stages.ShowInMapButton;
import no.calvadex.mobile.restful.TraceId;

public final class ShowInMapAdapter extends DelegateAdapter {
    /**
     * Shared by every holder created here; it is not read during binding.
     */
    public final TraceId traceId;

    public ShowInMapAdapter(TraceId traceId) {
        this.traceId = traceId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
            R.layout.travel_stage_list_item_view_show_in_map,
            parent,
            false
        );
        // Inflation yielding null fails here with a message naming rootView, not later inside the
        // binding.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a Button, otherwise this cast throws ClassCastException.
        Button viewRoot = (Button) view;

        CountButtonBinding binding = new CountButtonBinding(viewRoot, viewRoot, 0);

        return new ShowInMapViewHolder(binding, traceId);
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return item instanceof ShowInMapButton;
    }
    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        ShowInMapButton stage = (ShowInMapButton) item;
        ShowInMapViewHolder holder = (ShowInMapViewHolder) viewHolder;

        // A new listener on each bind replaces the previous one, so a recycled button always opens
        // the travel search of its current item.
        ClickAdapter onClick = new ClickAdapter(2, holder, stage.travelSearch);
        holder.button.setOnClickListener(onClick);
    }
}
