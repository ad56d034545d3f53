/*
 * Keeps the views of a departure row, taken from a MiviDorFromBinding, so that the adapter
 * delegate's bindViewHolder writes to them directly. The constructor binds the root again and
 * copies each view into a final field, and also stores the delegate's trace id. getContext
 * supplies the context through contextLazy.
 */
package mividor.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.dialog.IndexedFunction;

import no.calvadex.mobile.restful.TraceId;

import app.lazy.ContextLazy;

import app.ui.binding.MiviDorFromBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MiviDorFrom view holder.
 */
public final class MiviDorFromViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned 0 in the static block below.
     */
    public static final int STABLE;
    public final TraceId traceId;
    public final ContextLazy contextLazy;
    public final TextView hiddenMeasureText;
    public final TextView fromTimeExpected;
    public final TextView fromTime;
    public final TextView stageStartsAt;
    // The line under stageStartsAt; receives the quay description.
    public final TextView stageStartsAtAlias;
    public final TextView platformOrTrackText;
    public final TextView platformCircleText;
    public final TextView tariffZone;
    public final TextView headSign;
    public final View stageStartIndicator;
    public final View line;
    public final View bottomLine;
    public final ImageView lineIcon;
    public final Group situationGroup;
    public final TextView situationHeader;
    public final View situationArea;
    public final Group noticeGroup;
    public final ImageView noticeIcon;
    public final TextView noticeHeader;
    public final View noticeArea;

    static {
        STABLE = 0;
    }

    public MiviDorFromViewHolder(MiviDorFromBinding binding, TraceId traceId) {
        super(binding.root);
        this.traceId = traceId;
        // The view fields below are read from this second binding of binding.root.
        MiviDorFromBinding viewBinding = MiviDorFromBinding.bind(binding.root);
        contextLazy = new ContextLazy(new IndexedFunction(binding, 17));
        hiddenMeasureText = viewBinding.hiddenMeasureText;
        fromTimeExpected = viewBinding.fromTimeExpected;
        fromTime = viewBinding.fromTime;
        stageStartsAt = viewBinding.stageStartsAt;
        // This field maps to the binding's stageStartsAtSub view, even though its name says
        // otherwise.
        stageStartsAtAlias = viewBinding.stageStartsAtSub;
        platformOrTrackText = viewBinding.platformOrTrackText;
        platformCircleText = viewBinding.platformCircleText;
        tariffZone = viewBinding.tariffZone;
        headSign = viewBinding.headSign;
        stageStartIndicator = viewBinding.stageStartIndicator;
        line = viewBinding.line;
        bottomLine = viewBinding.bottomLine;
        lineIcon = viewBinding.lineIcon;
        situationGroup = viewBinding.situationGroup;
        situationHeader = viewBinding.situationHeader;
        situationArea = viewBinding.situationArea;
        noticeGroup = viewBinding.noticeGroup;
        noticeIcon = viewBinding.noticeIcon;
        noticeHeader = viewBinding.noticeHeader;
        noticeArea = viewBinding.noticeArea;
    }

    /**
     * Returns contextLazy's value cast to Context. The delegate uses it for time formatting and
     * for string lookups.
     */
    public final Context getContext() {
        return (Context) contextLazy.getValue();
    }
}
