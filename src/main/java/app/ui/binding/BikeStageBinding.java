/*
 * Binds the views of a layout whose ids share the travel_stage_bike prefix. bindBike looks up
 * thirteen child views under a ConstraintLayout root and passes them to the one constructor whose
 * parameter types fit. Two more constructors fill the same fields from other view sets, one of
 * them rooted in a LinearLayout and passing SeparatorBinding objects into some fields. So which
 * kind of object a field holds depends on the constructor that built the binding. Every field is
 * final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.module.LocationRow;
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker;
import no.calvadex.mobile.view.zoneMap.ZoneMapView;
import util.ViewUtils;
import viewbinding.ViewBinding;

public final class BikeStageBinding implements ViewBinding {

  /**
   * Typed ViewGroup because the constructors store either a ConstraintLayout or a LinearLayout
   * here.
   */
  public final ViewGroup root;

  /**
   * Declared Object because it receives a TextView, an ImageView or a SeparatorBinding depending
   * on the constructor, so callers must check the type before casting.
   */
  public final Object bikeIconView;

  public final ImageView endDotsView;

  public final TextView fromTimeView;

  public final TextView hiddenMeasureView;

  /**
   * Holds a plain View from the ConstraintLayout constructors but a SeparatorBinding from the
   * LinearLayout one.
   */
  public final Object stageEndIndicator;

  public final View stageEndsAtView;

  public final View stageStartIndicator;

  public final View startDotsView;

  public final View stageStartsAtView;

  public final View timeView;

  public final View toTimeView;

  public final View viewInMapView;

  /**
   * Holds a TextView from the ConstraintLayout constructors and a SeparatorBinding from the
   * LinearLayout constructor.
   */
  public final Object viewInMapLargeFontView;

  /**
   * Takes a ZoneMapView for startDotsView and a TextView for bikeIconView. Its fifth parameter is
   * a TextView where bindBike passes a plain View, so bindBike's call cannot resolve to this
   * constructor.
   */
  public BikeStageBinding(ConstraintLayout root, ImageView endDotsView, TextView fromTimeView, TextView hiddenMeasureView, View stageEndIndicator, TextView stageEndsAtView, TextView stageStartsAtView, TextView timeView, TextView toTimeView, View stageStartIndicator, TextView viewInMapView, TextView viewInMapLargeFontView, TextView bikeIconView, ZoneMapView startDotsView) {
    this.root = root;
    this.endDotsView = endDotsView;
    this.fromTimeView = fromTimeView;
    this.hiddenMeasureView = hiddenMeasureView;
    this.stageEndIndicator = stageEndIndicator;
    this.stageEndsAtView = stageEndsAtView;
    this.stageStartsAtView = stageStartsAtView;
    this.timeView = timeView;
    this.toTimeView = toTimeView;
    this.stageStartIndicator = stageStartIndicator;
    this.viewInMapView = viewInMapView;
    this.viewInMapLargeFontView = viewInMapLargeFontView;
    this.bikeIconView = bikeIconView;
    this.startDotsView = startDotsView;
  }

  /**
   * The constructor bindBike resolves to: each argument goes into the field of the same name.
   */
  public BikeStageBinding(ConstraintLayout root, ImageView endDotsView, TextView fromTimeView, TextView hiddenMeasureView, ImageView bikeIconView, View stageEndIndicator, TextView stageEndsAtView, View stageStartIndicator, TextView stageStartsAtView, ImageView startDotsView, TextView timeView, TextView toTimeView, TextView viewInMapView, TextView viewInMapLargeFontView) {
    super();
    this.root = root;
    this.endDotsView = endDotsView;
    this.fromTimeView = fromTimeView;
    this.hiddenMeasureView = hiddenMeasureView;
    this.bikeIconView = bikeIconView;
    this.stageEndIndicator = stageEndIndicator;
    this.stageEndsAtView = stageEndsAtView;
    this.stageStartIndicator = stageStartIndicator;
    this.stageStartsAtView = stageStartsAtView;
    this.startDotsView = startDotsView;
    this.timeView = timeView;
    this.toTimeView = toTimeView;
    this.viewInMapView = viewInMapView;
    this.viewInMapLargeFontView = viewInMapLargeFontView;
  }

  /**
   * Builds from a LinearLayout root, where fields receive containers, LocationRow,
   * LabeledNumberPicker or SeparatorBinding objects instead of the text and image views the other
   * constructors store under the same names.
   */
  public BikeStageBinding(LinearLayout root, FrameLayout stageEndsAtView, LinearLayout stageStartsAtView, LocationRow timeView, LinearLayout toTimeView, LabeledNumberPicker viewInMapView, SeparatorBinding viewInMapLargeFontView, TextView fromTimeView, SeparatorBinding bikeIconView, ImageView endDotsView, SeparatorBinding stageEndIndicator, LinearLayout stageStartIndicator, LocationRow startDotsView, TextView hiddenMeasureView) {
    super();
    this.root = root;
    this.stageEndsAtView = stageEndsAtView;
    this.stageStartsAtView = stageStartsAtView;
    this.timeView = timeView;
    this.toTimeView = toTimeView;
    this.viewInMapView = viewInMapView;
    this.viewInMapLargeFontView = viewInMapLargeFontView;
    this.fromTimeView = fromTimeView;
    this.bikeIconView = bikeIconView;
    this.endDotsView = endDotsView;
    this.stageEndIndicator = stageEndIndicator;
    this.stageStartIndicator = stageStartIndicator;
    this.startDotsView = startDotsView;
    this.hiddenMeasureView = hiddenMeasureView;
  }

  /**
   * Tries thirteen required ids in a fixed order, each lookup nested in the previous null check.
   * The shared id variable is set before every lookup, so a null result leaves id naming the
   * missing view. Example: if travel_stage_bike_start_dots is absent, eight lookups succeed, the
   * ninth yields null, the last four never run, and the exception names that id.
   */
  public static BikeStageBinding bindBike(View rootView) {
    int id = R.id.travel_stage_bike_end_dots;
    ImageView endDots = (ImageView)ViewUtils.findChildViewById(rootView, id);
    if(endDots != null) {
      id = R.id.travel_stage_bike_from_time;
      TextView fromTime = (TextView)ViewUtils.findChildViewById(rootView, id);
      if(fromTime != null) {
        id = R.id.travel_stage_bike_hidden_measure_text;
        TextView hiddenMeasureText = (TextView)ViewUtils.findChildViewById(rootView, id);
        if(hiddenMeasureText != null) {
          id = R.id.travel_stage_bike_icon;
          ImageView icon = (ImageView)ViewUtils.findChildViewById(rootView, id);
          if(icon != null) {
            id = R.id.travel_stage_bike_stage_end_indicator;
            // Kept as a plain View with no cast, so any view type with this id is accepted, while
            // the typed lookups throw ClassCastException on a mismatched type.
            View endIndicator = ViewUtils.findChildViewById(rootView, id);
            if(endIndicator != null) {
              id = R.id.travel_stage_bike_stage_ends_at;
              TextView endsAt = (TextView)ViewUtils.findChildViewById(rootView, id);
              if(endsAt != null) {
                id = R.id.travel_stage_bike_stage_start_indicator;
                View startIndicator = ViewUtils.findChildViewById(rootView, id);
                if(startIndicator != null) {
                  id = R.id.travel_stage_bike_stage_starts_at;
                  TextView startsAt = (TextView)ViewUtils.findChildViewById(rootView, id);
                  if(startsAt != null) {
                    id = R.id.travel_stage_bike_start_dots;
                    ImageView startDots = (ImageView)ViewUtils.findChildViewById(rootView, id);
                    if(startDots != null) {
                      id = R.id.travel_stage_bike_time;
                      TextView time = (TextView)ViewUtils.findChildViewById(rootView, id);
                      if(time != null) {
                        id = R.id.travel_stage_bike_to_time;
                        TextView toTime = (TextView)ViewUtils.findChildViewById(rootView, id);
                        if(toTime != null) {
                          id = R.id.travel_stage_bike_view_in_map;
                          TextView viewInMap = (TextView)ViewUtils.findChildViewById(rootView, id);
                          if(viewInMap != null) {
                            id = R.id.travel_stage_bike_view_in_map_large_font;
                            TextView viewInMapLargeFont = (TextView)ViewUtils.findChildViewById(rootView, id);
                            if(viewInMapLargeFont != null) {
                              // rootView itself must be a ConstraintLayout, or this cast throws
                              // after all the children were found.
                              return new BikeStageBinding(((ConstraintLayout)rootView), endDots, fromTime, hiddenMeasureText, icon, endIndicator, endsAt, startIndicator, startsAt, startDots, time, toTime, viewInMap, viewInMapLargeFont);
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
      }
    }
    // Reached only after a failed lookup. getResourceName turns the stored id into its full
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
