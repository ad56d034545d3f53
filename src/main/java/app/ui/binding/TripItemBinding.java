/*
 * View-binding holder shared by five layouts. Each constructor maps one layout's views onto the
 * same eight fields, so field names and types do not match the views in every layout. bind builds
 * only the fourth shape: it looks up seven child views by id in a fixed order and throws as soon
 * as one is missing. getRoot casts rootView to ConstraintLayout, so it succeeds only when the root
 * really is one, as with the three constructors that take a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.ClearableEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of several layouts; each constructor takes the views of one layout.
 */
public final class TripItemBinding implements ViewBinding {
  /**
   * Typed View because the constructors pass a plain View, a ConstraintLayout or a ScrollView as
   * the root.
   */
  public final View rootView;

  public final TextView extraInfoText;

  /**
   * Holds a ConstraintLayout, a plain View, a RecyclerView or a CheckBox, depending on the
   * constructor.
   */
  public final View list;

  public final TextView minutesText;

  public final View plannedJourneyIcon;

  /**
   * Holds a View, a ConstraintLayout, a ViewStub or a CheckBox; only the shape built by bind puts
   * a ViewStub here.
   */
  public final View subtitleTextStub;

  /**
   * Typed View because three constructors pass a LinearLayout here and two pass a TextView.
   */
  public final View titleText;

  /**
   * Holds a LinearLayout, a TextView, an ImageView or a ClearableEditText, depending on the
   * constructor.
   */
  public final View tripActionsUserMessage;

  public TripItemBinding(View rootView, LinearLayout titleText, TextView extraInfoText,
      TextView minutesText, ConstraintLayout list, View subtitleTextStub,
      LinearLayout tripActionsUserMessage, TextView plannedJourneyIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.extraInfoText = extraInfoText;
    this.minutesText = minutesText;
    this.list = list;
    this.subtitleTextStub = subtitleTextStub;
    this.tripActionsUserMessage = tripActionsUserMessage;
    this.plannedJourneyIcon = plannedJourneyIcon;
  }

  public TripItemBinding(ConstraintLayout rootView, View list, ImageView plannedJourneyIcon,
      TextView extraInfoText, ConstraintLayout subtitleTextStub, TextView minutesText,
      TextView titleText, TextView tripActionsUserMessage) {
    this.rootView = rootView;
    this.list = list;
    this.plannedJourneyIcon = plannedJourneyIcon;
    this.extraInfoText = extraInfoText;
    this.subtitleTextStub = subtitleTextStub;
    this.minutesText = minutesText;
    this.titleText = titleText;
    this.tripActionsUserMessage = tripActionsUserMessage;
  }

  public TripItemBinding(ConstraintLayout rootView, View list, TextView extraInfoText,
      ImageView plannedJourneyIcon, LinearLayout titleText, View subtitleTextStub,
      TextView minutesText, ImageView tripActionsUserMessage) {
    this.rootView = rootView;
    this.list = list;
    this.extraInfoText = extraInfoText;
    this.plannedJourneyIcon = plannedJourneyIcon;
    this.titleText = titleText;
    this.subtitleTextStub = subtitleTextStub;
    this.minutesText = minutesText;
    this.tripActionsUserMessage = tripActionsUserMessage;
  }

  public TripItemBinding(ConstraintLayout rootView, TextView extraInfoText,
      RecyclerView list, TextView minutesText,
      ImageView plannedJourneyIcon, ViewStub subtitleTextStub,
      TextView titleText, TextView tripActionsUserMessage) {
    this.rootView = rootView;
    this.extraInfoText = extraInfoText;
    this.list = list;
    this.minutesText = minutesText;
    this.plannedJourneyIcon = plannedJourneyIcon;
    this.subtitleTextStub = subtitleTextStub;
    this.titleText = titleText;
    this.tripActionsUserMessage = tripActionsUserMessage;
  }

  public TripItemBinding(ScrollView rootView, CheckBox list, TextView extraInfoText,
      LinearLayout titleText, TextView minutesText, ClearableEditText tripActionsUserMessage,
      CheckBox subtitleTextStub, ImageView plannedJourneyIcon) {
    this.rootView = rootView;
    this.list = list;
    this.extraInfoText = extraInfoText;
    this.titleText = titleText;
    this.minutesText = minutesText;
    this.tripActionsUserMessage = tripActionsUserMessage;
    this.subtitleTextStub = subtitleTextStub;
    this.plannedJourneyIcon = plannedJourneyIcon;
  }

  /**
   * Binds an inflated layout: rootView must be a ConstraintLayout that contains all seven child
   * ids looked up below. If a view is found under one of these ids but has another class, its cast
   * throws ClassCastException instead of the missing-view error.
   */
  public static TripItemBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. For example, if extra_info_text and list are found
    // but minutes_text is not, the message names minutes_text and the later ids are never
    // searched.
    missingId: {
      id = R.id.extra_info_text;
      TextView extraInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraInfoText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.minutes_text;
      TextView minutesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.planned_journey_icon;
      ImageView plannedJourneyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plannedJourneyIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text_stub;
      ViewStub subtitleTextStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextStub == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trip_actions_user_message;
      TextView tripActionsUserMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripActionsUserMessage == null) {
        break missingId;
      }

      // The argument order matches the fourth constructor; this cast fails if rootView is not a
      // ConstraintLayout.
      return new TripItemBinding((ConstraintLayout) rootView, extraInfoText, list, minutesText,
          plannedJourneyIcon, subtitleTextStub, titleText, tripActionsUserMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    // Throws ClassCastException when this binding was built around a ScrollView root or any other
    // root that is not a ConstraintLayout.
    return (ConstraintLayout) rootView;
  }
}
