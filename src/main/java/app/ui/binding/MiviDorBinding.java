/*
 * Serves four layouts in one class, with bindingType recording which constructor ran so that
 * getRoot knows where the root view went. bindIntermediate and bindTo each need eleven children
 * under a ConstraintLayout, throw on the first missing id, and pass the views by position to the
 * bindingType 2 and 3 constructors. Because fields are filled by position, a field's name does not
 * tell which view it holds; that depends on the constructor and on the caller's argument order.
 * The other two constructors fill the fields from Group or SeparatorBinding objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import no.fylkestrafikk.tromsbillett.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MiviDorBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the fields were bound from
  public final int bindingType;
  public final View barrierDivider;

  public final View bottomBarrier;

  public final View detailsView;

  public final TextView fromTimeView;

  public final View lineView;

  /**
   * Declared Object because the bindingType 0 and 1 constructors store a SeparatorBinding or a
   * Group here, while types 2 and 3 store the ConstraintLayout that getRoot casts back.
   */
  public final Object root;

  public final View stageIndicator;

  public final View startsAtView;

  /**
   * Holds the tariff zone text after bindTo, but the top line view after bindIntermediate, and a
   * SeparatorBinding for type 0.
   */
  public final Object tariffZoneView;

  /**
   * Receives a Button, a SeparatorBinding or a Barrier depending on the constructor. After either
   * bind method it holds the bottom barrier, the first view they look up.
   */
  public final Object titleView;

  public final TextView topBarrier;

  public final View topLine;

  /**
   * Here root receives a Group, and titleView and startsAtView receive Buttons.
   */
  public MiviDorBinding(View bottomBarrier, Group root, Button titleView, Group barrierDivider, TextView topBarrier, Group topLine, TextView fromTimeView, TextView lineView, ProgressBar detailsView, TextView stageIndicator, Button startsAtView, TextView tariffZoneView) {
    super();
    bindingType = 1;
    this.bottomBarrier = bottomBarrier;
    this.root = root;
    this.titleView = titleView;
    this.barrierDivider = barrierDivider;
    this.topBarrier = topBarrier;
    this.topLine = topLine;
    this.fromTimeView = fromTimeView;
    this.lineView = lineView;
    this.detailsView = detailsView;
    this.stageIndicator = stageIndicator;
    this.startsAtView = startsAtView;
    this.tariffZoneView = tariffZoneView;
  }

  /**
   * Three fields, root, titleView and tariffZoneView, receive SeparatorBinding objects rather than
   * views.
   */
  public MiviDorBinding(View bottomBarrier, SeparatorBinding root, TextView topBarrier, LinearLayout barrierDivider, ImageView topLine, FrameLayout lineView, FrameLayout detailsView, RelativeLayout startsAtView, FrameLayout stageIndicator, TextView fromTimeView, SeparatorBinding titleView, SeparatorBinding tariffZoneView) {
    super();
    bindingType = 0;
    this.bottomBarrier = bottomBarrier;
    this.root = root;
    this.topBarrier = topBarrier;
    this.barrierDivider = barrierDivider;
    this.topLine = topLine;
    this.lineView = lineView;
    this.detailsView = detailsView;
    this.startsAtView = startsAtView;
    this.stageIndicator = stageIndicator;
    this.fromTimeView = fromTimeView;
    this.titleView = titleView;
    this.tariffZoneView = tariffZoneView;
  }

  /**
   * Type 3, used by bindTo, fills fields by position. For example, bindTo's from_time_expected
   * text lands in fromTimeView and its line view lands in bottomBarrier.
   */
  public MiviDorBinding(ConstraintLayout root, Barrier titleView, TextView topBarrier, TextView fromTimeView, TextView barrierDivider, View bottomBarrier, TextView topLine, TextView lineView, View detailsView, TextView stageIndicator, TextView startsAtView, TextView tariffZoneView) {
    super();
    bindingType = 3;
    this.root = root;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
    this.fromTimeView = fromTimeView;
    this.barrierDivider = barrierDivider;
    this.bottomBarrier = bottomBarrier;
    this.topLine = topLine;
    this.lineView = lineView;
    this.detailsView = detailsView;
    this.stageIndicator = stageIndicator;
    this.startsAtView = startsAtView;
    this.tariffZoneView = tariffZoneView;
  }

  /**
   * Type 2, used by bindIntermediate. For example, the stage_details text lands in topLine and the
   * top_barrier Barrier lands in startsAtView.
   */
  public MiviDorBinding(ConstraintLayout root, Barrier titleView, View bottomBarrier, TextView topBarrier, TextView fromTimeView, View barrierDivider, TextView topLine, View lineView, TextView detailsView, TextView stageIndicator, Barrier startsAtView, View tariffZoneView) {
    super();
    bindingType = 2;
    this.root = root;
    this.titleView = titleView;
    this.bottomBarrier = bottomBarrier;
    this.topBarrier = topBarrier;
    this.fromTimeView = fromTimeView;
    this.barrierDivider = barrierDivider;
    this.topLine = topLine;
    this.lineView = lineView;
    this.detailsView = detailsView;
    this.stageIndicator = stageIndicator;
    this.startsAtView = startsAtView;
    this.tariffZoneView = tariffZoneView;
  }

  /**
   * Looks up eleven ids with the travel_stage_intermediate prefix in fixed order, nesting each
   * lookup in the previous null check. id is updated first, so the throw names the first id
   * missing. Example: if middle_line is absent, four lookups succeed, the fifth returns null, and
   * the last six are skipped.
   */
  public static MiviDorBinding bindIntermediate(View rootView) {
    int id = R.id.travel_stage_intermediate_bottom_barrier;
    Barrier bottomBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
    if(bottomBarrier != null) {
      id = R.id.travel_stage_intermediate_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if(bottomLine != null) {
        id = R.id.travel_stage_intermediate_from_time;
        TextView fromTime = (TextView)ViewBindings.findChildViewById(rootView, id);
        if(fromTime != null) {
          id = R.id.travel_stage_intermediate_hidden_measure_text;
          TextView hiddenMeasureText = (TextView)ViewBindings.findChildViewById(rootView, id);
          if(hiddenMeasureText != null) {
            id = R.id.travel_stage_intermediate_middle_line;
            View middleLine = ViewBindings.findChildViewById(rootView, id);
            if(middleLine != null) {
              id = R.id.travel_stage_intermediate_stage_details;
              TextView stageDetails = (TextView)ViewBindings.findChildViewById(rootView, id);
              if(stageDetails != null) {
                id = R.id.travel_stage_intermediate_stage_leg_indicator;
                View legIndicator = ViewBindings.findChildViewById(rootView, id);
                if(legIndicator != null) {
                  id = R.id.travel_stage_intermediate_stage_starts_at;
                  TextView startsAt = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if(startsAt != null) {
                    id = R.id.travel_stage_intermediate_stage_tariff_zone;
                    TextView tariffZone = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if(tariffZone != null) {
                      id = R.id.travel_stage_intermediate_top_barrier;
                      Barrier topBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
                      if(topBarrier != null) {
                        id = R.id.travel_stage_intermediate_top_line;
                        View topLine = ViewBindings.findChildViewById(rootView, id);
                        if(topLine != null) {
                          // Only the bindingType 2 constructor accepts this sequence of argument
                          // types, which fixes both the field mapping and the value getRoot
                          // switches on. rootView must be a ConstraintLayout, or the cast throws.
                          return new MiviDorBinding((ConstraintLayout)rootView, bottomBarrier, bottomLine, fromTime, hiddenMeasureText, middleLine, stageDetails, legIndicator, startsAt, tariffZone, topBarrier, topLine);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Follows the same pattern over eleven ids with the travel_stage_to prefix. Any absent id stops
   * the chain, and its resource name goes into the NullPointerException.
   */
  public static MiviDorBinding bindTo(View rootView) {
    int id = R.id.travel_stage_to_bottom_barrier;
    Barrier bottomBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
    if(bottomBarrier != null) {
      id = R.id.travel_stage_to_from_time;
      TextView fromTime = (TextView)ViewBindings.findChildViewById(rootView, id);
      if(fromTime != null) {
        id = R.id.travel_stage_to_from_time_expected;
        TextView fromTimeExpected = (TextView)ViewBindings.findChildViewById(rootView, id);
        if(fromTimeExpected != null) {
          id = R.id.travel_stage_to_hidden_measure_text;
          TextView hiddenMeasureText = (TextView)ViewBindings.findChildViewById(rootView, id);
          if(hiddenMeasureText != null) {
            id = R.id.travel_stage_to_line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if(line != null) {
              id = R.id.travel_stage_to_platform_circle_text;
              TextView platformCircleText = (TextView)ViewBindings.findChildViewById(rootView, id);
              if(platformCircleText != null) {
                id = R.id.travel_stage_to_platform_or_track_text;
                TextView platformOrTrackText = (TextView)ViewBindings.findChildViewById(rootView, id);
                if(platformOrTrackText != null) {
                  id = R.id.travel_stage_to_stage_end_indicator;
                  View endIndicator = ViewBindings.findChildViewById(rootView, id);
                  if(endIndicator != null) {
                    id = R.id.travel_stage_to_stage_ends_at;
                    TextView endsAt = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if(endsAt != null) {
                      id = R.id.travel_stage_to_stage_ends_at_sub;
                      TextView endsAtSub = (TextView)ViewBindings.findChildViewById(rootView, id);
                      if(endsAtSub != null) {
                        id = R.id.travel_stage_to_tariff_zone;
                        TextView tariffZone = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if(tariffZone != null) {
                          // Only the bindingType 3 constructor fits these types. The end indicator
                          // View passed ninth rules out the type 2 constructor, which expects a
                          // TextView at that position.
                          return new MiviDorBinding((ConstraintLayout)rootView, bottomBarrier, fromTime, fromTimeExpected, hiddenMeasureText, line, platformCircleText, platformOrTrackText, endIndicator, endsAt, endsAtSub, tariffZone);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * The bindingType 0 and 1 constructors take their root view first, into bottomBarrier; the others
   * store it in root.
   */
  public final View getRoot() {
    // Types 2 and 3 both stored a ConstraintLayout in root, so the casts hold for bindings made by
    // either bind method.
    switch(bindingType) {
      case 0:
      case 1: {
        return this.bottomBarrier;
      }
      case 2: {
        return (ConstraintLayout)this.root;
      }
    }

    // Reached for bindingType 3, the value set by bindTo's constructor.
    return (ConstraintLayout)this.root;
  }
}
