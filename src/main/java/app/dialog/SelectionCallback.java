/*
 * Receives the TrimmedText chosen in a selection.
 */
package app.dialog;

import app.ticket2.TrimmedText;

public interface SelectionCallback {
    void onSelection(TrimmedText trimmedText);
}
