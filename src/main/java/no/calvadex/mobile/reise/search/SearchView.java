/*
 * Contract the presenter uses to reach the search screen: its context, showing or hiding the clear
 * button, and replacing the list.
 */
package no.calvadex.mobile.reise.search;

import android.app.Activity;

import java.util.List;

public interface SearchView {
  Activity getContext();

  void hideClearButton();

  void showClearButton();

  void updateList(List items);
}
