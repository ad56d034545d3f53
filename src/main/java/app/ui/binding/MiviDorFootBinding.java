/*
 * Binds the travel_stage_foot layout views. bind looks up fifteen child views by id under a
 * ConstraintLayout root, in a fixed order, and keeps ten of them plus the root as fields. Lookup
 * stops at the first id not found and throws with that id's resource name. Otherwise bind builds
 * the binding through the constructor, and getRoot hands back the same ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import no.fylkestrafikk.tromsbillett.R;

public final class MiviDorFootBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group fromGroup;

    @NonNull
    public final TextView fromTime;

    /**
     * Filled from travel_stage_foot_hidden_measure_text, not from an id named like the field.
     */
    @NonNull
    public final TextView fromMeasureText;

    @NonNull
    public final TextView stageEndsAt;

    @NonNull
    public final TextView stageStartsAt;

    /**
     * Counterpart of fromGroup, filled from travel_stage_foot_to_group.
     */
    @NonNull
    public final Group toGroup;

    @NonNull
    public final TextView toTime;

    @NonNull
    public final TextView viewInMap;

    @NonNull
    public final TextView viewInMapLargeFont;

    @NonNull
    public final TextView walkTime;

    /**
     * Stores the views without checking them; bind passes them in parameter order, so any
     * reordering here must be matched there.
     */
    public MiviDorFootBinding(@NonNull ConstraintLayout root, @NonNull Group fromGroup, @NonNull TextView fromTime, @NonNull TextView fromMeasureText, @NonNull TextView stageEndsAt, @NonNull TextView stageStartsAt, @NonNull Group toGroup, @NonNull TextView toTime, @NonNull TextView viewInMap, @NonNull TextView viewInMapLargeFont, @NonNull TextView walkTime) {
        this.root = root;
        this.fromGroup = fromGroup;
        this.fromTime = fromTime;
        this.fromMeasureText = fromMeasureText;
        this.stageEndsAt = stageEndsAt;
        this.stageStartsAt = stageStartsAt;
        this.toGroup = toGroup;
        this.toTime = toTime;
        this.viewInMap = viewInMap;
        this.viewInMapLargeFont = viewInMapLargeFont;
        this.walkTime = walkTime;
    }

    @NonNull
    public static MiviDorFootBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw below.
        missingId: {
            // Required to exist, though no field keeps it; the same holds for the two stage
            // indicators, the start dots and the walk icon.
            id = R.id.travel_stage_foot_end_dots;
            // The cast throws ClassCastException if a view with this id exists but is not an
            // ImageView; a null result passes the cast and is caught by the check below.
            ImageView miviDorFootEndDots = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootEndDots == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_from_group;
            Group miviDorFootFromGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootFromGroup == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_from_time;
            TextView miviDorFootFromTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootFromTime == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_hidden_measure_text;
            TextView miviDorFootHiddenMeasureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootHiddenMeasureText == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_stage_end_indicator;
            // Read as a plain View, so a view of any type with this id satisfies the check.
            View miviDorFootStageEndIndicator = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootStageEndIndicator == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_stage_ends_at;
            TextView miviDorFootStageEndsAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootStageEndsAt == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_stage_start_indicator;
            View miviDorFootStageStartIndicator = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootStageStartIndicator == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_stage_starts_at;
            TextView miviDorFootStageStartsAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootStageStartsAt == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_start_dots;
            ImageView miviDorFootStartDots = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootStartDots == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_to_group;
            Group miviDorFootToGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootToGroup == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_to_time;
            TextView miviDorFootToTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootToTime == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_view_in_map;
            TextView miviDorFootViewInMap = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootViewInMap == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_view_in_map_large_font;
            TextView miviDorFootViewInMapLargeFont = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootViewInMapLargeFont == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_walk_icon;
            ImageView miviDorFootWalkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootWalkIcon == null) {
                break missingId;
            }

            id = R.id.travel_stage_foot_walk_time;
            TextView miviDorFootWalkTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFootWalkTime == null) {
                break missingId;
            }

            // The binding keeps ten of the fifteen views found above, passed in the constructor's
            // parameter order. rootView must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new MiviDorFootBinding((ConstraintLayout) rootView, miviDorFootFromGroup,
                    miviDorFootFromTime, miviDorFootHiddenMeasureText, miviDorFootStageEndsAt,
                    miviDorFootStageStartsAt, miviDorFootToGroup, miviDorFootToTime,
                    miviDorFootViewInMap, miviDorFootViewInMapLargeFont, miviDorFootWalkTime);
        }
        // For example, if only travel_stage_foot_to_group is absent, the nine lookups before it
        // succeed, id is left holding that group's id, and the message ends with its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored at construction; no lookup happens here.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
