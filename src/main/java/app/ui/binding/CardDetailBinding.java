package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.Binding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of several layouts; each constructor takes the views of one layout.
 */
public final class CardDetailBinding implements Binding {
  /**
   * Typed as Object because the constructors pass unrelated types, including views and a nested
   * binding; cast before use.
   */
  public final Object actionButton;

  public final View body;

  public final TextView footer;

  public final TextView header;

  public final TextView icon;

  public final TextView label;

  public final Object subtitle;

  public final View primaryIcon;

  public final Object secondaryIcon;

  public final View value;

  /**
   * Here the root view is stored in primaryIcon; there is no separate root field.
   */
  public CardDetailBinding(View rootView, View body, TextView footer,
      TextView header, TextView icon, TextView label,
      TextView subtitle, TextView value, ImageView actionButton,
      ImageView secondaryIcon) {
    this.actionButton = actionButton;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
    this.primaryIcon = rootView;
    this.secondaryIcon = secondaryIcon;
    this.value = value;
  }

  public CardDetailBinding(View primaryIcon, LinearLayout body, TextView footer,
      TextView header, TextView icon, TextView label, Button actionButton,
      Button secondaryIcon, TextView subtitle, TextView value) {
    this.primaryIcon = primaryIcon;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.icon = icon;
    this.label = label;
    this.actionButton = actionButton;
    this.secondaryIcon = secondaryIcon;
    this.subtitle = subtitle;
    this.value = value;
  }

  /**
   * secondaryIcon receives a NestedLayoutBinding, not a view, which is why that field is an
   * Object.
   */
  public CardDetailBinding(ConstraintLayout primaryIcon, ImageView body, TextView footer,
      TextView header, ConstraintLayout value, FrameLayout actionButton,
      NestedLayoutBinding secondaryIcon, TextView icon, TextView label, TextView subtitle) {
    this.primaryIcon = primaryIcon;
    this.body = body;
    this.footer = footer;
    this.header = header;
    this.value = value;
    this.actionButton = actionButton;
    this.secondaryIcon = secondaryIcon;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
  }

  /**
   * subtitle gets an ImageView and value a MaterialButton here, so code that treats them as text
   * must check the layout first.
   */
  public CardDetailBinding(MaterialCardView body, View primaryIcon, ImageView subtitle,
      MaterialButton value, MaterialCardView actionButton, TextView footer,
      MaterialCardView secondaryIcon, TextView header, TextView icon, TextView label) {
    this.body = body;
    this.primaryIcon = primaryIcon;
    this.subtitle = subtitle;
    this.value = value;
    this.actionButton = actionButton;
    this.footer = footer;
    this.secondaryIcon = secondaryIcon;
    this.header = header;
    this.icon = icon;
    this.label = label;
  }

}
