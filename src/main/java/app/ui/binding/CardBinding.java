package app.ui.binding;

import android.widget.TextView;

import binding.Binding;

import no.calvadex.mobile.view.module.CardContentPanel;

/**
 * Holds a card's title text and its content panel.
 */
public final class CardBinding implements Binding {
  public final CardContentPanel contentPanel;

  public final TextView title;

  public CardBinding(TextView title, CardContentPanel contentPanel) {
    this.title = title;
    this.contentPanel = contentPanel;
  }

}
