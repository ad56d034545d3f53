package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import no.calvadex.mobile.view.CountdownTextView;

/**
 * The views of ticket_card_time_counter, looked up by TicketCountdownView and passed in layout
 * order.
 */
public final class CountdownViews {
  @NonNull public final TextView headlineText;
  @NonNull public final CountdownTextView dayA;
  @NonNull public final CountdownTextView dayB;
  @NonNull public final ViewFlipper daysAnim;
  @NonNull public final LinearLayout daysGroup;
  @NonNull public final TextView daysText;
  @NonNull public final CountdownTextView hourA;
  @NonNull public final CountdownTextView hourB;
  @NonNull public final ViewFlipper hoursAnim;
  @NonNull public final LinearLayout hoursGroup;
  @NonNull public final TextView hoursText;
  @NonNull public final CountdownTextView minuteA;
  @NonNull public final CountdownTextView minuteB;
  @NonNull public final ViewFlipper minutesAnim;
  @NonNull public final TextView minutesText;
  @NonNull public final CountdownTextView secondA;
  @NonNull public final CountdownTextView secondB;
  @NonNull public final ViewFlipper secondsAnim;
  @NonNull public final TextView secondsText;
  @NonNull public final TextView minColon;
  @NonNull public final TextView secColon;

  public CountdownViews(@NonNull TextView headlineText, @NonNull CountdownTextView dayA,
      @NonNull CountdownTextView dayB, @NonNull ViewFlipper daysAnim, @NonNull LinearLayout daysGroup,
      @NonNull TextView daysText, @NonNull CountdownTextView hourA, @NonNull CountdownTextView hourB,
      @NonNull ViewFlipper hoursAnim, @NonNull LinearLayout hoursGroup, @NonNull TextView hoursText,
      @NonNull CountdownTextView minuteA, @NonNull CountdownTextView minuteB,
      @NonNull ViewFlipper minutesAnim, @NonNull TextView minutesText,
      @NonNull CountdownTextView secondA, @NonNull CountdownTextView secondB,
      @NonNull ViewFlipper secondsAnim, @NonNull TextView secondsText, @NonNull TextView minColon,
      @NonNull TextView secColon) {
    this.headlineText = headlineText;
    this.dayA = dayA;
    this.dayB = dayB;
    this.daysAnim = daysAnim;
    this.daysGroup = daysGroup;
    this.daysText = daysText;
    this.hourA = hourA;
    this.hourB = hourB;
    this.hoursAnim = hoursAnim;
    this.hoursGroup = hoursGroup;
    this.hoursText = hoursText;
    this.minuteA = minuteA;
    this.minuteB = minuteB;
    this.minutesAnim = minutesAnim;
    this.minutesText = minutesText;
    this.secondA = secondA;
    this.secondB = secondB;
    this.secondsAnim = secondsAnim;
    this.secondsText = secondsText;
    this.minColon = minColon;
    this.secColon = secColon;
  }
}
