/*
 * Binds the purchase confirmation summary, whose LinearLayout root holds an icon and seven text
 * views. Callers either inflate the layout, optionally attaching it to a parent, or bind a view
 * that is already inflated. Both paths end in bind, which checks the eight ids in order and throws
 * for the first one absent. Fields are final and set once, so a binding always refers to the views
 * present when it was made.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for confirm_purchase_summary_view.xml, with the views the code uses.
 */
public final class ConfirmPurchaseSummaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconImg;

  @NonNull
  public final TextView headerInfoTextTxt;

  @NonNull
  public final TextView headerInfoTitleTxt;

  @NonNull
  public final TextView passengersText;

  @NonNull
  public final TextView ticketTypeHeaderTxt;

  @NonNull
  public final TextView totalPriceHeaderTxt;

  @NonNull
  public final TextView validInfoTextTxt;

  @NonNull
  public final TextView validTimeTextTxt;

  public ConfirmPurchaseSummaryViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconImg, @NonNull TextView headerInfoTextTxt, @NonNull TextView headerInfoTitleTxt, @NonNull TextView passengersText, @NonNull TextView ticketTypeHeaderTxt, @NonNull TextView totalPriceHeaderTxt, @NonNull TextView validInfoTextTxt, @NonNull TextView validTimeTextTxt) {
    this.rootView = rootView;
    this.appIconImg = appIconImg;
    this.headerInfoTextTxt = headerInfoTextTxt;
    this.headerInfoTitleTxt = headerInfoTitleTxt;
    this.passengersText = passengersText;
    this.ticketTypeHeaderTxt = ticketTypeHeaderTxt;
    this.totalPriceHeaderTxt = totalPriceHeaderTxt;
    this.validInfoTextTxt = validInfoTextTxt;
    this.validTimeTextTxt = validTimeTextTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPurchaseSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPurchaseSummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be generated from
    // parent without adding the view. Adding happens next, and only when asked.
    View root = inflater.inflate(R.layout.confirm_purchase_summary_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPurchaseSummaryViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it is the id that was not found, for example
    // R.id.passengers_text when that text view is missing.
    int id;
    missingId: {
      id = R.id.app_icon_img;
      ImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.header_info_text_txt;
      TextView headerInfoTextTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoTextTxt == null) {
        break missingId;
      }

      id = R.id.header_info_title_txt;
      TextView headerInfoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoTitleTxt == null) {
        break missingId;
      }

      id = R.id.passengers_text;
      TextView passengersText = ViewBindings.findChildViewById(rootView, id);
      if (passengersText == null) {
        break missingId;
      }

      id = R.id.ticket_type_header_txt;
      TextView ticketTypeHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeHeaderTxt == null) {
        break missingId;
      }

      id = R.id.total_price_header_txt;
      TextView totalPriceHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceHeaderTxt == null) {
        break missingId;
      }

      id = R.id.valid_info_text_txt;
      TextView validInfoTextTxt = ViewBindings.findChildViewById(rootView, id);
      if (validInfoTextTxt == null) {
        break missingId;
      }

      id = R.id.valid_time_text_txt;
      TextView validTimeTextTxt = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTextTxt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot's return type; binding any other
      // root type throws ClassCastException.
      return new ConfirmPurchaseSummaryViewBinding((LinearLayout) rootView, appIconImg, headerInfoTextTxt, headerInfoTitleTxt, passengersText, ticketTypeHeaderTxt, totalPriceHeaderTxt, validInfoTextTxt, validTimeTextTxt);
    }
    // The resources turn the int id back into its resource name, so the error says which view of
    // the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
