/*
 * Adapter delegate that claims ExpandableStage items, inflates the expandable row and hands the
 * shared onExpandCollapse callback to each holder. Binding paints the top, middle and bottom lines
 * and the zigzag in the stage's line color. It labels the button with a plural stop count and a
 * content description. Then, depending on the stage's state, it shows either the zigzag or the
 * middle line, sets an animated arrow and installs a toggle listener that requests the opposite
 * state.
 */
package mividor.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.MarkerBinding;

import callbacks.ComposableLambda;

import te.DrawableCompatKt;

import app.compose2.LambdaDispatcher;

import datetime.DateTimeFormatUtils;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.travel.stages.ExpandableStage;

import app.util2.AppUtilsKt;

import androidx.recyclerview.widget.RecyclerView;

import delegates.DelegateAdapterBase;

/**
 * Delegate visual layout for a single expandable line stage.
 */
public final class MiviDorExpandableDelegate extends DelegateAdapterBase {
    public final ComposableLambda onExpandCollapse;

    /**
     * Constructor.
     *
     * @param onExpandCollapse
     *         Callback for when the expand/collapse button is pressed.
     */
    public MiviDorExpandableDelegate(LambdaDispatcher onExpandCollapse) {
        super();
        this.onExpandCollapse = onExpandCollapse;
    }

    @Override
    public boolean isForViewType(Object item, List items) {
        return item instanceof ExpandableStage;
    }

    /**
     * Inflates the layout and wraps it in a view holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.travel_stage_list_item_view_expandable, parent, false);
        MarkerBinding binding = MarkerBinding.bind(view);
        return new MiviDorExpandableViewHolder(onExpandCollapse, binding);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        ExpandableStage stage = (ExpandableStage) item;
        MiviDorExpandableViewHolder expandableHolder = (MiviDorExpandableViewHolder) holder;

        // expandButtonLazy yields the Context used here and for the drawables below;
        // collapseButtonLazy yields the Resources used for the plural string.
        Context context = (Context) expandableHolder.expandButtonLazy.getValue();
        ZonedDateTime t = ZonedDateTime.now();
        String minuteHour = DateTimeFormatUtils.getMinuteHour(context, t);

        expandableHolder.hiddenMeasureText.setText(minuteHour);

        int lineColor = stage.lineColors.lineColor;
        AppUtilsKt.setViewBackground(expandableHolder.topLine, lineColor);
        // Boxing the int line color gives a non-null tint, so the zigzag is tinted with the same
        // color as the three lines.
        Integer tint = lineColor;
        ImageView zigzagView = expandableHolder.zigzagView;
        if (tint != null) {
            zigzagView.setImageTintList(ColorStateList.valueOf(tint));
        } else {
            zigzagView.setImageTintList(null);
        }
        AppUtilsKt.setViewBackground(expandableHolder.middleLine, lineColor);
        AppUtilsKt.setViewBackground(expandableHolder.bottomLine, lineColor);
        TextView expandButton = expandableHolder.expandButton;
        int nStops = stage.intermediates.size();
        // nStops both picks the plural form and fills the format argument; in English, for
        // example, 1 gives the singular form and 3 the plural.
        String linesNums = ((Resources) expandableHolder.collapseButtonLazy.getValue()).getQuantityString(
                R.plurals.number_of_stops, nStops, nStops
        );
        expandButton.setText(linesNums);
        context = (Context) expandableHolder.expandButtonLazy.getValue();
        String description = context.getString(R.string.travel_stages_expander);
        nStops = stage.intermediates.size();
        // The same count is the single format argument of the expander string, which becomes the
        // button's content description for screen readers.
        String po = String.format(description, Arrays.copyOf(new Object[]{nStops}, 1));
        expandButton.setContentDescription(po);

        // Collapsed shows the zigzag and hides the middle line with INVISIBLE, which keeps its
        // layout space; expanded does the reverse.
        switch (stage.state) {
            case COLLAPSED -> {
                zigzagView.setVisibility(View.VISIBLE);
                expandableHolder.middleLine.setVisibility(View.INVISIBLE);
                // If the drawable cannot be loaded, the button keeps its previous end icon.
                Drawable drawable = DrawableCompatKt.getDrawableCompat((Context) expandableHolder.expandButtonLazy.getValue(), R.drawable.ic_arrow_drop_up_to_down_anim);
                if (drawable != null) {
                    expandableHolder.setButtonDrawable(drawable);
                }
                // Collapsed rows get action 0, which expands on click; expanded rows get action 1,
                // which collapses.
                expandButton.setOnClickListener(new ExpandableToggleListener(expandableHolder, stage, 0));
            }
            case EXPANDED -> {
                zigzagView.setVisibility(View.INVISIBLE);
                expandableHolder.middleLine.setVisibility(View.VISIBLE);
                Drawable drawable = DrawableCompatKt.getDrawableCompat((Context) expandableHolder.expandButtonLazy.getValue(), R.drawable.ic_arrow_drop_down_to_up_anim);
                if (drawable != null) {
                    expandableHolder.setButtonDrawable(drawable);
                }
                expandButton.setOnClickListener(new ExpandableToggleListener(expandableHolder, stage, 1));
            }
        }
    }
}
