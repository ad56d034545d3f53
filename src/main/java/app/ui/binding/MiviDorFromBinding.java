/*
 * Binds the travel_stage_from layout. bind looks up twenty-two child views by id under a
 * ConstraintLayout root, in a fixed order, and keeps twenty of them plus the root. Lookup stops at
 * the first id not found and throws a NullPointerException naming it. Once every view is found,
 * the constructor stores them and getRoot hands back the root. The bottom barrier and the
 * situation icon must exist, but no field keeps them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import no.fylkestrafikk.tromsbillett.R;

public final class MiviDorFromBinding implements ViewBinding {
    /**
     * Set from the view given to bind after a cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as a plain View, so a widget of any type with this id fits.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView fromTime;

    @NonNull
    public final TextView fromTimeExpected;

    @NonNull
    public final TextView headSign;

    @NonNull
    public final TextView hiddenMeasureText;

    /**
     * Also a plain View like bottomLine; bind requires no widget type of it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ImageView lineIcon;

    /**
     * Plain View; bind accepts a widget of any type with this id.
     */
    @NonNull
    public final View noticeArea;

    /**
     * A ConstraintLayout Group: changing its visibility changes every view it references, so those
     * views can be shown or hidden together.
     */
    @NonNull
    public final Group noticeGroup;

    @NonNull
    public final TextView noticeHeader;

    @NonNull
    public final ImageView noticeIcon;

    @NonNull
    public final TextView platformCircleText;

    @NonNull
    public final TextView platformOrTrackText;

    /**
     * Plain View, checked only for presence before it is stored.
     */
    @NonNull
    public final View situationArea;

    /**
     * Group like noticeGroup, so its visibility reaches every view it references.
     */
    @NonNull
    public final Group situationGroup;

    @NonNull
    public final TextView situationHeader;

    /**
     * Plain View; bind accepts a widget of any type for it.
     */
    @NonNull
    public final View stageStartIndicator;

    @NonNull
    public final TextView stageStartsAt;

    @NonNull
    public final TextView stageStartsAtSub;

    @NonNull
    public final TextView tariffZone;

    /**
     * Twenty-one view arguments map one to one onto fields; bind passes them in this exact order.
     */
    public MiviDorFromBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine, @NonNull TextView fromTime, @NonNull TextView fromTimeExpected, @NonNull TextView headSign, @NonNull TextView hiddenMeasureText, @NonNull View line, @NonNull ImageView lineIcon, @NonNull View noticeArea, @NonNull Group noticeGroup, @NonNull TextView noticeHeader, @NonNull ImageView noticeIcon, @NonNull TextView platformCircleText, @NonNull TextView platformOrTrackText, @NonNull View situationArea, @NonNull Group situationGroup, @NonNull TextView situationHeader, @NonNull View stageStartIndicator, @NonNull TextView stageStartsAt, @NonNull TextView stageStartsAtSub, @NonNull TextView tariffZone) {
        // Nothing is checked here; @NonNull is only an annotation, and no run-time code rejects a
        // null argument.
        this.root = root;
        this.bottomLine = bottomLine;
        this.fromTime = fromTime;
        this.fromTimeExpected = fromTimeExpected;
        this.headSign = headSign;
        this.hiddenMeasureText = hiddenMeasureText;
        this.line = line;
        this.lineIcon = lineIcon;
        this.noticeArea = noticeArea;
        this.noticeGroup = noticeGroup;
        this.noticeHeader = noticeHeader;
        this.noticeIcon = noticeIcon;
        this.platformCircleText = platformCircleText;
        this.platformOrTrackText = platformOrTrackText;
        this.situationArea = situationArea;
        this.situationGroup = situationGroup;
        this.situationHeader = situationHeader;
        this.stageStartIndicator = stageStartIndicator;
        this.stageStartsAt = stageStartsAt;
        this.stageStartsAtSub = stageStartsAtSub;
        this.tariffZone = tariffZone;
    }

    @NonNull
    public static MiviDorFromBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so the throw after the block names the
        // view that was missing.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and landing on the
        // throw below.
        missingId: {
            // Required to exist, but no field keeps it; the situation icon further down is treated
            // the same way.
            id = R.id.travel_stage_from_bottom_barrier;
            // The cast throws ClassCastException if a view with this id is not a Barrier; a null
            // result passes the cast and is caught by the check below.
            Barrier miviDorFromBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromBottomBarrier == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_bottom_line;
            // No cast: a view of any type with this id is accepted.
            View miviDorFromBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromBottomLine == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_from_time;
            TextView miviDorFromFromTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromFromTime == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_from_time_expected;
            TextView miviDorFromFromTimeExpected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromFromTimeExpected == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_head_sign;
            TextView miviDorFromHeadSign = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromHeadSign == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_hidden_measure_text;
            TextView miviDorFromHiddenMeasureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromHiddenMeasureText == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_line;
            View miviDorFromLine = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromLine == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_line_icon;
            ImageView miviDorFromLineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromLineIcon == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_notice_area;
            View miviDorFromNoticeArea = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromNoticeArea == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_notice_group;
            Group miviDorFromNoticeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromNoticeGroup == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_notice_header;
            TextView miviDorFromNoticeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromNoticeHeader == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_notice_icon;
            ImageView miviDorFromNoticeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromNoticeIcon == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_platform_circle_text;
            TextView miviDorFromPlatformCircleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromPlatformCircleText == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_platform_or_track_text;
            TextView miviDorFromPlatformOrTrackText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromPlatformOrTrackText == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_situation_area;
            View miviDorFromSituationArea = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromSituationArea == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_situation_group;
            Group miviDorFromSituationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromSituationGroup == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_situation_header;
            TextView miviDorFromSituationHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromSituationHeader == null) {
                break missingId;
            }

            // Presence check only; the situation icon does not reach the constructor.
            id = R.id.travel_stage_from_situation_icon;
            ImageView miviDorFromSituationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromSituationIcon == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_stage_start_indicator;
            View miviDorFromStageStartIndicator = ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromStageStartIndicator == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_stage_starts_at;
            TextView miviDorFromStageStartsAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromStageStartsAt == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_stage_starts_at_sub;
            TextView miviDorFromStageStartsAtSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromStageStartsAtSub == null) {
                break missingId;
            }

            id = R.id.travel_stage_from_tariff_zone;
            TextView miviDorFromTariffZone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (miviDorFromTariffZone == null) {
                break missingId;
            }

            // Passes twenty of the twenty-two views found above, in the constructor's parameter
            // order. rootView must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new MiviDorFromBinding((ConstraintLayout) rootView, miviDorFromBottomLine,
                    miviDorFromFromTime, miviDorFromFromTimeExpected, miviDorFromHeadSign,
                    miviDorFromHiddenMeasureText, miviDorFromLine, miviDorFromLineIcon,
                    miviDorFromNoticeArea, miviDorFromNoticeGroup, miviDorFromNoticeHeader,
                    miviDorFromNoticeIcon, miviDorFromPlatformCircleText, miviDorFromPlatformOrTrackText,
                    miviDorFromSituationArea, miviDorFromSituationGroup, miviDorFromSituationHeader,
                    miviDorFromStageStartIndicator, miviDorFromStageStartsAt, miviDorFromStageStartsAtSub,
                    miviDorFromTariffZone);
        }
        // For example, if only travel_stage_from_notice_group is absent, the nine lookups before
        // it succeed, id is left holding the notice group's id, and the message ends with its full
        // resource name.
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
