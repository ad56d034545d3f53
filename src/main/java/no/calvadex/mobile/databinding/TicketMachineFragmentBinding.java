/*
 * Gives the ticket machine screen its next button and info text twice: through ButtonTextBinding,
 * which receives them in the constructor, and through its own named fields, which point at the
 * same two views.
 */
package no.calvadex.mobile.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding.ButtonTextBinding;

/**
 * View binding for ticket_machine_fragment.xml (made by TicketMachineFragmentBinder): the next button
 * and the info line, which the ticket machine reads as a ButtonTextBinding (button, infoText).
 */
public final class TicketMachineFragmentBinding extends ButtonTextBinding {
  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView ticketMachineInfo;

  public TicketMachineFragmentBinding(@NonNull Button nextBtn, @NonNull TextView ticketMachineInfo) {
    super(nextBtn, ticketMachineInfo);
    this.nextBtn = nextBtn;
    this.ticketMachineInfo = ticketMachineInfo;
  }
}
