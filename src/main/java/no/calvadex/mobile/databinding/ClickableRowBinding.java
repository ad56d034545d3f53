/*
 * Binds a row layout whose views are added straight into a parent group, so the parent itself
 * becomes the binding's root. inflate adds the layout's views to the given parent and then calls
 * bind on that parent. bind looks up nine ids in a fixed order and wraps the two separators and
 * the progress include in their own bindings. A missing id stops the chain at once and throws with
 * that id's name, so a partly filled binding is never made.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.SeparatorBinding;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for clickable_row.xml, with the views the code uses.
 */
public final class ClickableRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeparatorBinding bottomBorder;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView labelTxt;

  @NonNull
  public final FrameLayout offlineCardContainer;

  @NonNull
  public final RelativeLayout panelGrp;

  @NonNull
  public final FrameLayout rightPnl;

  @NonNull
  public final TextView subLabelTxt;

  @NonNull
  public final SeparatorBinding topBorder;

  @NonNull
  public final ProgressBarBinding undeterminedProgress;

  public ClickableRowBinding(@NonNull View rootView, @NonNull SeparatorBinding bottomBorder, @NonNull ImageView leftIcon, @NonNull TextView labelTxt, @NonNull FrameLayout offlineCardContainer, @NonNull RelativeLayout panelGrp, @NonNull FrameLayout rightPnl, @NonNull TextView subLabelTxt, @NonNull SeparatorBinding topBorder, @NonNull ProgressBarBinding undeterminedProgress) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.leftIcon = leftIcon;
    this.labelTxt = labelTxt;
    this.offlineCardContainer = offlineCardContainer;
    this.panelGrp = panelGrp;
    this.rightPnl = rightPnl;
    this.subLabelTxt = subLabelTxt;
    this.topBorder = topBorder;
    this.undeterminedProgress = undeterminedProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check runs even though parent is marked @NonNull, so a null parent fails here with the
    // message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent. Its
    // return value is not kept because bind works on parent.
    inflater.inflate(R.layout.clickable_row, parent);
    // Binding the parent means getRoot returns the caller's group, not a view created by this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static ClickableRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_border;
      View bottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }
      // The separator root reaches SeparatorBinding.bind only after the null check, so that call
      // never receives a missing view.
      SeparatorBinding bottomBorder = SeparatorBinding.bind(bottomBorderView);

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.label_txt;
      TextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      if (labelTxt == null) {
        break missingId;
      }

      id = R.id.offline_card_container;
      FrameLayout offlineCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineCardContainer == null) {
        break missingId;
      }

      id = R.id.panel_grp;
      RelativeLayout panelGrp = ViewBindings.findChildViewById(rootView, id);
      if (panelGrp == null) {
        break missingId;
      }

      id = R.id.right_pnl;
      FrameLayout rightPnl = ViewBindings.findChildViewById(rootView, id);
      if (rightPnl == null) {
        break missingId;
      }

      id = R.id.sub_label_txt;
      TextView subLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (subLabelTxt == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorderView = ViewBindings.findChildViewById(rootView, id);
      if (topBorderView == null) {
        break missingId;
      }
      SeparatorBinding topBorder = SeparatorBinding.bind(topBorderView);

      id = R.id.undetermined_progress;
      View undeterminedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (undeterminedProgressView == null) {
        break missingId;
      }
      // The progress include is handled the same way: it is wrapped last, only after every other
      // view has been found.
      ProgressBarBinding undeterminedProgress = ProgressBarBinding.bind(undeterminedProgressView);

      // The cast to View changes nothing. rootView is the parent group passed to inflate, or
      // whatever view the caller binds directly.
      return new ClickableRowBinding((View) rootView, bottomBorder, leftIcon, labelTxt, offlineCardContainer, panelGrp, rightPnl, subLabelTxt, topBorder, undeterminedProgress);
    }
    // If several ids are absent, only the first in lookup order is named: bottom_border, then
    // left_icon, then label_txt, and so on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
