package app.viewmodel;

import androidx.lifecycle.w1_2;

import java.util.ArrayList;
import java.util.List;

import app.ticket2.PickAction;

/**
 * Holds pending items and the current selection; selection starts empty.
 */
public final class PendingSelectionViewModel extends w1_2 {
    public final List items;
    public PickAction selected;

    public PendingSelectionViewModel() {
        super();
        ArrayList list = new ArrayList<>();
        this.items = list;
        this.selected = null;
    }
}
