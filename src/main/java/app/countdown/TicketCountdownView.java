/*
 * Vertical LinearLayout that inflates the ticket countdown layout into itself, looks up each
 * required child by ID in a fixed order, and bundles the found views into a CountdownViews
 * instance that the countdown timers use. The three public flags are state shared with
 * CountdownAnimator and CountdownFinisher: they record how far the days, hours and minutes
 * collapse has got and whether the countdown is over. Construction either ends with every required
 * view found or throws a NullPointerException naming the first absent ID, so a constructed
 * instance always has views set.
 */
package app.countdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.CountdownTextView;

import app.ui.binding.CountdownViews;

import app.util.CommonUtils;

public final class TicketCountdownView extends LinearLayout {


    /**
     * Bindings to the inflated children. The timers and the hours text updater reach the hours
     * text, the day, hour, minute and seconds flippers, and the days and hours groups through it.
     */
    public final CountdownViews views;
    /**
     * Starts false. A mode-2 CountdownAnimator sets it after hiding the days group, and a mode-3
     * one will not hide the hours group until it is true.
     */
    public boolean hoursShown;
    /**
     * Set by a mode-3 CountdownAnimator after it hides the hours group; a mode-4 one checks it
     * before marking the countdown finished.
     */
    public boolean minutesShown;
    /**
     * Once true, the next CountdownFinisher finish stops the seconds flipper and runs its action
     * instead of posting another runnable.
     */
    public boolean finished;


    /**
     * Only a Context constructor is declared, so the view is built in code; LayoutInflater needs a
     * constructor taking (Context, AttributeSet) to create it from XML.
     */
    public TicketCountdownView(Context context) {
        // The null AttributeSet means no XML attributes or styles are applied to this layout
        // itself.
        super(context, null);
        // With this view as parent, the layout's children are attached under it, which must happen
        // before the lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.ticket_card_time_counter, this);

        // i always holds the ID being looked up and is reassigned just before each lookup. When a
        // lookup returns null and control drops out of the nesting, i names that ID for the
        // exception. Example: if the headline exists but countdown_day_A_txt does not, i equals
        // R.id.countdown_day_A_txt at the throw.
        int i = R.id.animation_headline_txt;
        TextView animation_headline_txt = (TextView)

                CommonUtils.findChildViewById(this, R.id.animation_headline_txt);
        // Each nested check lets the next lookup run only when this one found a view; the first
        // null skips every later lookup and falls through to the throw.
        if (animation_headline_txt != null) {
            i = R.id.countdown_day_A_txt;
            // Each cast is checked at run time: a view with this ID but of another class raises
            // ClassCastException here instead of the missing-view exception.
            CountdownTextView countdown_day_A_txt = (CountdownTextView)

                    CommonUtils.findChildViewById(this,
                                          R.id.countdown_day_A_txt);
            if (countdown_day_A_txt != null) {
                i = R.id.countdown_day_B_txt;
                CountdownTextView countdown_day_B_txt = (CountdownTextView)

                        CommonUtils.findChildViewById(this,
                                              R.id.countdown_day_B_txt);
                if (countdown_day_B_txt != null) {
                    i = R.id.countdown_days_anim;
                    // The days flipper; CountdownAnimator reaches it as views.daysAnim, treats it
                    // as a ViewAnimator, which ViewFlipper extends, and swaps its displayed child.
                    ViewFlipper countdown_days_anim = (ViewFlipper)
                            CommonUtils.findChildViewById(this,
                                                  R.id.countdown_days_anim);
                    if (countdown_days_anim != null) {
                        i = R.id.countdown_days_grp;
                        // The days group, which a mode-2 CountdownAnimator sets to GONE when the
                        // days count finishes.
                        LinearLayout countdown_days_grp = (LinearLayout)
                                CommonUtils.findChildViewById(this,
                                                      R.id.countdown_days_grp);
                        if (countdown_days_grp != null) {
                            i = R.id.countdown_days_txt;
                            TextView countdown_days_txt = (TextView)
                                                                  CommonUtils.findChildViewById(this,
                                                                        R.id.countdown_days_txt);
                            if (countdown_days_txt != null) {
                                i = R.id.countdown_hour_A_txt;
                                // From here the hours views are looked up in the same order as the
                                // days views: A digit, B digit, flipper, group, label.
                                CountdownTextView countdown_hour_A_txt = (CountdownTextView)
                                                                                         CommonUtils.findChildViewById(this,
                                                                                               R.id.countdown_hour_A_txt);
                                if (countdown_hour_A_txt != null) {
                                    i = R.id.countdown_hour_B_txt;
                                    CountdownTextView countdown_hour_B_txt = (CountdownTextView)

                                            CommonUtils.findChildViewById(this,
                                                                  R.id.countdown_hour_B_txt);
                                    if (countdown_hour_B_txt != null) {
                                        i = R.id.countdown_hours_anim;
                                        // The hours flipper, toggled by flipSecond in modes 0 and
                                        // 4.
                                        ViewFlipper countdown_hours_anim = (ViewFlipper)

                                                CommonUtils.findChildViewById(this,
                                                                      R.id.countdown_hours_anim);
                                        if (countdown_hours_anim != null) {
                                            i = R.id.countdown_hours_grp;
                                            // The hours group, hidden by a mode-3
                                            // CountdownAnimator once hoursShown is true.
                                            LinearLayout countdown_hours_grp = (LinearLayout)

                                                    CommonUtils.findChildViewById(this,
                                                                          R.id.countdown_hours_grp);
                                            if (countdown_hours_grp != null) {
                                                i = R.id.countdown_hours_txt;
                                                // The hours label, whose text HoursTextUpdater
                                                // replaces with the hours plural.
                                                TextView countdown_hours_txt = (TextView)

                                                        CommonUtils.findChildViewById(this,
                                                                            R.id.countdown_hours_txt);
                                                if (countdown_hours_txt != null) {
                                                    i = R.id.countdown_minute_A_txt;
                                                    CountdownTextView countdown_minute_A_txt = (CountdownTextView)

                                                            CommonUtils.findChildViewById(this,
                                                                                  R.id.countdown_minute_A_txt);
                                                    if (countdown_minute_A_txt != null) {
                                                        i = R.id.countdown_minute_B_txt;
                                                        CountdownTextView countdown_minute_B_txt = (CountdownTextView)

                                                                CommonUtils.findChildViewById(this,
                                                                                      R.id.countdown_minute_B_txt);
                                                        if (countdown_minute_B_txt != null) {
                                                            i = R.id.countdown_minutes_anim;
                                                            // The minutes flipper, toggled by flipFirst in mode
                                                            // 1 only.
                                                            ViewFlipper countdown_minutes_anim = (ViewFlipper)

                                                                    CommonUtils.findChildViewById(this,
                                                                                  R.id.countdown_minutes_anim);
                                                            if (countdown_minutes_anim != null) {
                                                                i = R.id.countdown_minutes_grp;
                                                                // Required but only checked for presence: this
                                                                // reference is not among the values passed to
                                                                // CountdownViews below, yet a missing group still
                                                                // aborts construction.
                                                                LinearLayout countdown_minutes_grp = (LinearLayout)

                                                                        CommonUtils.findChildViewById(this,
                                                                                              R.id.countdown_minutes_grp);
                                                                if (countdown_minutes_grp != null) {
                                                                    i = R.id.countdown_minutes_txt;
                                                                    TextView countdown_minutes_txt = (TextView)

                                                                            CommonUtils.findChildViewById(this,
                                                                                                R.id.countdown_minutes_txt);
                                                                    if (countdown_minutes_txt != null) {
                                                                        i = R.id.countdown_second_A_txt;
                                                                        CountdownTextView countdown_second_A_txt = (CountdownTextView)

                                                                                CommonUtils.findChildViewById(this,
                                                                                                      R.id.countdown_second_A_txt);
                                                                        if (countdown_second_A_txt != null) {
                                                                            i = R.id.countdown_second_B_txt;
                                                                            CountdownTextView countdown_second_B_txt = (CountdownTextView)

                                                                                    CommonUtils.findChildViewById(
                                                                                            this,
                                                                                                          R.id.countdown_second_B_txt);
                                                                            if (countdown_second_B_txt != null) {
                                                                                i = R.id.countdown_seconds_anim;
                                                                                // The seconds flipper, on which CountdownFinisher
                                                                                // calls stopFlipping when the countdown is finished.
                                                                                ViewFlipper countdown_seconds_anim = (ViewFlipper)

                                                                                        CommonUtils.findChildViewById(
                                                                                                this,
                                                                                                              R.id.countdown_seconds_anim);
                                                                                if (countdown_seconds_anim !=
                                                                                    null) {
                                                                                    i = R.id.countdown_seconds_grp;
                                                                                    // Like the minutes group, required here but not
                                                                                    // passed to CountdownViews.
                                                                                    LinearLayout
                                                                                        countdown_seconds_grp = (LinearLayout)

                                                                                            CommonUtils.findChildViewById(
                                                                                                    this,
                                                                                                                  R.id.countdown_seconds_grp);
                                                                                    if (countdown_seconds_grp !=
                                                                                        null) {
                                                                                        i = R.id.countdown_seconds_txt;
                                                                                        TextView
                                                                                            countdown_seconds_txt = (TextView)

                                                                                                CommonUtils.findChildViewById(
                                                                                                        this,
                                                                                                                      R.id.countdown_seconds_txt);
                                                                                        if (countdown_seconds_txt !=
                                                                                            null) {
                                                                                            i = R.id.min_colon_txt;
                                                                                            // The two colon separators are the last required
                                                                                            // views; sec_colon_txt is the final lookup before
                                                                                            // the bindings are built.
                                                                                            TextView
                                                                                                min_colon_txt = (TextView)

                                                                                                    CommonUtils.findChildViewById(
                                                                                                            this, R.id.min_colon_txt);
                                                                                            if (min_colon_txt != null) {
                                                                                                i = R.id.sec_colon_txt;
                                                                                                TextView
                                                                                                    sec_colon_txt = (TextView)

                                                                                                        CommonUtils.findChildViewById(this, R.id.sec_colon_txt);
                                                                                                if (sec_colon_txt != null) {
                                                                                                    // Reached only when all 23 lookups succeeded. The 21
                                                                                                    // arguments are positional, so their order must
                                                                                                    // match the CountdownViews constructor; swapping two
                                                                                                    // views of the same type would still compile but
                                                                                                    // bind them to the wrong fields.
                                                                                                    this.views = new CountdownViews(
                                                                                                            animation_headline_txt, countdown_day_A_txt, countdown_day_B_txt, countdown_days_anim, countdown_days_grp, countdown_days_txt, countdown_hour_A_txt, countdown_hour_B_txt, countdown_hours_anim, countdown_hours_grp, countdown_hours_txt, countdown_minute_A_txt, countdown_minute_B_txt, countdown_minutes_anim, countdown_minutes_txt,
                                                                                                            countdown_second_A_txt, countdown_second_B_txt, countdown_seconds_anim, countdown_seconds_txt, min_colon_txt, sec_colon_txt);
                                                                                                    // 1 is LinearLayout.VERTICAL, so the inflated
                                                                                                    // children stack top to bottom.
                                                                                                    setOrientation(1);

                                                                                                    // Returning here is the only way to leave without
                                                                                                    // the exception, and the only path that assigns
                                                                                                    // views.
                                                                                                    return;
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

        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing ID by name rather than by number.
        String resourceName = this.getResources().getResourceName(i);
        // Thrown during construction, so a partly bound instance is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));




    }



}
