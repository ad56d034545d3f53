/*
 * Binds the date and time picker layout's views to typed fields once, so callers read them without
 * lookups. bind() looks up each required view among the root's descendants, stops at the first
 * that is absent and throws a NullPointerException naming it; otherwise it hands all views to the
 * constructor, whose root must be a LinearLayout. getRoot() returns that root for whoever attaches
 * the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for date_time_picker.xml, with the views the code uses.
 */
public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final ImageButton nextDayButton;

  @NonNull
  public final ImageButton previousDayButton;

  @NonNull
  public final TabLayout tabLayout;

  public DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView errorText, @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker, @NonNull ImageButton nextDayButton, @NonNull ImageButton previousDayButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.errorText = errorText;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.nextDayButton = nextDayButton;
    this.previousDayButton = previousDayButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds the lookups in a fixed order; break leaves it with id still set to
    // the view that was missing, which the lines after the block report.
    missingId: {
      id = R.id.date_text;
      // findChildViewById searches the root's descendants, not the root itself, and gives null
      // when nothing matches.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.next_day_button;
      ImageButton nextDayButton = ViewBindings.findChildViewById(rootView, id);
      if (nextDayButton == null) {
        break missingId;
      }

      id = R.id.previous_day_button;
      ImageButton previousDayButton = ViewBindings.findChildViewById(rootView, id);
      if (previousDayButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DateTimePickerBinding((LinearLayout) rootView, dateText, errorText, hourPicker, minutePicker, nextDayButton, previousDayButton, tabLayout);
    }
    // For example, a missing error_text gives a message ending in a name of the form
    // package:id/error_text, as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
