package no.calvadex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ClickableRow;

/**
 * View binding for change_ticket_bottom_sheet_fragment.xml; app.ticket.ui.ChangeTicketBindingFunction
 * looks the rows up (menu_change_zones, menu_extra_zones) and checks that the root is a LinearLayout.
 */
public final class ChangeTicketBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  public final ClickableRow firstRow;

  @NonNull
  public final ClickableRow secondRow;

  public ChangeTicketBottomSheetFragmentBinding(@NonNull ClickableRow firstRow,
      @NonNull ClickableRow secondRow) {
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return (View) firstRow.getParent();
  }
}
