/*
 * Binds a layout of date and time controls rooted in a ConstraintLayout. bind must find all seven
 * child views by id before it builds the binding, and each field then points straight at one view.
 * getRoot returns the same ConstraintLayout that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import no.fylkestrafikk.tromsbillett.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DatePickerBinding implements ViewBinding {

  public final Button calendarButton;

  public final TextView dateErrorText;

  public final NumberPicker hoursPicker;

  public final NumberPicker minutesPicker;

  public final ImageButton nextDateButton;

  public final ImageButton previousDateButton;

  public final ConstraintLayout root;

  public final TabLayout tabLayout;

  public DatePickerBinding(ConstraintLayout root, Button calendarButton, TextView dateErrorText, NumberPicker hoursPicker, NumberPicker minutesPicker, ImageButton nextDateButton, ImageButton previousDateButton, TabLayout tabLayout) {
    super();
    this.root = root;
    this.calendarButton = calendarButton;
    this.dateErrorText = dateErrorText;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.nextDateButton = nextDateButton;
    this.previousDateButton = previousDateButton;
    this.tabLayout = tabLayout;
  }

  /**
   * Looks up the ids in a fixed order, each nested in the previous null check, and updates the
   * single id variable before every lookup. For example, if R.id.minutes is absent, the first
   * three lookups succeed, the next three are skipped, and control falls to the throw with id
   * equal to R.id.minutes.
   */
  public static DatePickerBinding bind(View rootView) {
    int id = R.id.calendar;
    Button calendar = (Button)ViewBindings.findChildViewById(rootView, id);
    if(calendar != null) {
      id = R.id.date_limit_error_text;
      TextView dateLimitErrorText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if(dateLimitErrorText != null) {
        id = R.id.hours;
        NumberPicker hours = (NumberPicker)ViewBindings.findChildViewById(rootView, id);
        if(hours != null) {
          id = R.id.minutes;
          NumberPicker minutes = (NumberPicker)ViewBindings.findChildViewById(rootView, id);
          if(minutes != null) {
            id = R.id.next_date;
            ImageButton nextDate = (ImageButton)ViewBindings.findChildViewById(rootView, id);
            if(nextDate != null) {
              id = R.id.previous_date;
              ImageButton previousDate = (ImageButton)ViewBindings.findChildViewById(rootView, id);
              if(previousDate != null) {
                id = R.id.tabLayout;
                TabLayout tabs = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                if(tabs != null) {
                  // The passed view itself must be a ConstraintLayout, or this cast throws
                  // ClassCastException.
                  return new DatePickerBinding(((ConstraintLayout)rootView), calendar, dateLimitErrorText, hours, minutes, nextDate, previousDate, tabs);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. The message carries the full resource name of
    // the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
