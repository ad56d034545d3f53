/*
 * Callback for a selected index and for toggling an active state.
 */
package app.ticket;

public interface SelectionListener {

    void onIndexSelected(int i);

    void setActive(boolean z);
}
