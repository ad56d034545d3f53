/*
 * Contract for a row that shows one purchase, its checked state and its view.
 */
package app.ticket2;

import app.model.TicketModel;
import app.ticket.CheckedState;

public interface PurchasePanel {
    TicketModel getPurchase();
    void setChecked(CheckedState state);
    android.view.View getViewInstance();
}
