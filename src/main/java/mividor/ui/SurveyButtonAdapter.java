/*
 * Shows a survey button row. createViewHolder inflates a layout whose root must be a Button and
 * wraps it in a SurveyButtonViewHolder. bindViewHolder passes the item to HashCodeHelper.checkItem
 * and then sets a ClickDispatcher built from the holder as the button's listener. isForViewType
 * returns false for every item.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.ClickDispatcher;
import adapter.DelegateAdapter;
import app.ui.binding.CountButtonBinding;
import helpers.HashCodeHelper;
import no.fylkestrafikk.tromsbillett.R;

public final class SurveyButtonAdapter extends DelegateAdapter {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
            R.layout.travel_stage_list_item_view_survey_button,
            parent,
            false
        );
        // A null inflation result fails at once with a message naming rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a Button, otherwise this cast throws ClassCastException.
        Button viewRoot = (Button) view;

        CountButtonBinding binding = new CountButtonBinding(viewRoot, viewRoot, 1);

        return new SurveyButtonViewHolder(binding);
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return false;
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        HashCodeHelper.checkItem(item);
        SurveyButtonViewHolder stageViewHolder = (SurveyButtonViewHolder) viewHolder;

        // Each bind installs a fresh dispatcher, which replaces any listener set on this button by
        // an earlier bind.
        ClickDispatcher clickDispatcher = new ClickDispatcher(stageViewHolder, 1);
        stageViewHolder.button.setOnClickListener(clickDispatcher);
    }
}
