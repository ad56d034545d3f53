/*
 * View-binding holder shared by four layouts. Each constructor maps one layout's views onto the
 * same ten fields, so a field's name says little about which view it holds for a given layout.
 * Fields that receive different kinds of object across constructors are typed View or Object, and
 * callers must cast them to what their layout stored. getRoot returns primaryIcon, and the named
 * getters are plain aliases for the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of several layouts; each constructor takes the views of one layout.
 */
public final class CardDetailBinding implements ViewBinding {
  /**
   * Typed Object because the four constructors store, in declaration order, an ImageView, a
   * Button, a FrameLayout and a MaterialCardView here.
   */
  public final Object actionButton;

  /**
   * Holds a View, a LinearLayout, an ImageView or a MaterialCardView, depending on the
   * constructor.
   */
  public final View body;

  public final TextView footer;

  public final TextView header;

  public final TextView icon;

  public final TextView label;

  /**
   * Typed Object because the last constructor stores an ImageView here, where the other three
   * store a TextView.
   */
  public final Object subtitle;

  public final View primaryIcon;

  /**
   * Receives an ImageView, a Button, a SeparatorBinding or a MaterialCardView, one kind per
   * constructor.
   */
  public final Object secondaryIcon;

  /**
   * Holds a TextView in the first two constructors, a ConstraintLayout in the third and a
   * MaterialButton in the last.
   */
  public final View value;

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
    // The rootView argument is kept in primaryIcon, which getRoot returns.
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
   * secondaryIcon receives a SeparatorBinding, not a view, which is why that field is an
   * Object.
   */
  public CardDetailBinding(ConstraintLayout primaryIcon, ImageView body, TextView footer,
      TextView header, ConstraintLayout value, FrameLayout actionButton,
      SeparatorBinding secondaryIcon, TextView icon, TextView label, TextView subtitle) {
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

  public CardDetailBinding(MaterialCardView body, View primaryIcon, ImageView subtitle,
      MaterialButton value, MaterialCardView actionButton, TextView footer,
      MaterialCardView secondaryIcon, TextView header, TextView icon, TextView label) {
    this.body = body;
    // In this constructor the view getRoot returns is the second argument; the MaterialCardView
    // passed first goes to body.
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

  /** The layout's root (the view passed first: primaryIcon holds it). */
  @Override
  public View getRoot() {
    return primaryIcon;
  }

  // The names the purchase-details card (PurchaseDetailsView) reads its views by.

  /** show_details_btn. */
  public Object getToggleView() {
    return secondaryIcon;
  }

  /** product_name. */
  public TextView getTitleText() {
    return icon;
  }

  /** valid_info_txt. */
  public View getMainView() {
    return value;
  }

  /** purchased_time_txt. */
  public TextView getPurchasedText() {
    return label;
  }

  /** price_txt. */
  public TextView getPriceText() {
    return header;
  }

  /** payment_txt. */
  public TextView getPaymentText() {
    return footer;
  }

  /** ticket_id_txt. */
  public Object getTicketIdView() {
    return subtitle;
  }

  /** receipt_btn. */
  public Object getSideView() {
    return actionButton;
  }

  /** details_grp. */
  public View getDetailsGroup() {
    return body;
  }
}
