/*
 * Finds six views of the card layout by id and keeps them as fields. The card itself is the root,
 * so the lookups search its children. bind returns a complete binding or throws naming the first
 * missing id, and the private constructor makes bind the only way to get an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

/** The views of layout ruter_card_view (merged into the card, which is the root). */
public final class RuterCardViewBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout content;

  public final LinearLayout extraInfoText;

  public final TextView list;

  public final TextView minutesText;

  public final ImageView plannedJourneyIcon;

  public final TextView tripActionsUserMessage;

  /**
   * Arguments must follow the field order. content and extraInfoText are both LinearLayout, and
   * list, minutesText and tripActionsUserMessage are all TextView, so swaps compile.
   */
  private RuterCardViewBinding(View rootView, LinearLayout content, LinearLayout extraInfoText,
      TextView list, TextView minutesText, ImageView plannedJourneyIcon,
      TextView tripActionsUserMessage) {
    this.rootView = rootView;
    this.content = content;
    this.extraInfoText = extraInfoText;
    this.list = list;
    this.minutesText = minutesText;
    this.plannedJourneyIcon = plannedJourneyIcon;
    this.tripActionsUserMessage = tripActionsUserMessage;
  }

  public static RuterCardViewBinding bind(View rootView) {
    int id;
    // After a break, id still holds the id whose lookup returned null. For example, a card without
    // minutes_text fails there and the error names minutes_text, and planned_journey_icon is never
    // looked up.
    missingId: {
      id = R.id.content;
      // The generic lookup result is cast on assignment, so a view of a different class under this
      // id throws ClassCastException.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.extra_info_text;
      LinearLayout extraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoText == null) {
        break missingId;
      }
      id = R.id.list;
      TextView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.minutes_text;
      TextView minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }
      id = R.id.planned_journey_icon;
      ImageView plannedJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (plannedJourneyIcon == null) {
        break missingId;
      }
      id = R.id.trip_actions_user_message;
      TextView tripActionsUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripActionsUserMessage == null) {
        break missingId;
      }
      return new RuterCardViewBinding(rootView, content, extraInfoText, list, minutesText,
          plannedJourneyIcon, tripActionsUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
