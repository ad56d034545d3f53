/*
 * Holds a list that starts empty and a selected pick action that starts null. getSelectedPurchases
 * returns that same list instance, so changes made through it show up in items.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.ticket2.PickAction;

public final class PendingSelectionViewModel extends ViewModel {
    public final List items;
    public PickAction selected;

    public PendingSelectionViewModel() {
        super();
        ArrayList list = new ArrayList<>();
        this.items = list;
        this.selected = null;
    }

    /** The selected purchases, as the action-mode callbacks name the list. */
    public final List<app.model.TicketModel> getSelectedPurchases() {
        // The list is raw, so this typed view is unchecked, and an element that is not a
        // TicketModel fails only when it is read.
        return items;
    }
}
