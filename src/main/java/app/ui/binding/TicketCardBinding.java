/*
 * Binds the ticket card content by requiring a single child, the clock text, and keeping it
 * together with the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of the ticket card's content (layout ticket_card_content, inside TicketCardPanel): the
 * clock that ActionRunnable kind 7 sets.
 */
public final class TicketCardBinding implements ViewBinding {
  public final View root;

  public final TextView timeText;

  private TicketCardBinding(View root, TextView timeText) {
    this.root = root;
    this.timeText = timeText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TicketCardBinding bind(View rootView) {
    int id = R.id.ticket_clock_txt;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    // When the clock is absent, the exception carries the id's full resource name. The root may be
    // any view type because it is never cast.
    if (timeText != null) {
      return new TicketCardBinding(rootView, timeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
