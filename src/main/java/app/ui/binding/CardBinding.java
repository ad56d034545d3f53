package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.CardContentPanel;

/**
 * Holds a card's title text and its content panel.
 */
public final class CardBinding implements ViewBinding {
  public final CardContentPanel contentPanel;

  public final TextView title;

  public CardBinding(TextView title, CardContentPanel contentPanel) {
    this.title = title;
    this.contentPanel = contentPanel;
  }

  /** The layout's root: the scroll view around the column that holds the card. */
  @Override
  public View getRoot() {
    return (View) contentPanel.getParent().getParent();
  }

}
