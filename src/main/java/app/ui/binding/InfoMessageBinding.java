/*
 * Binds the info_message layout: bind() finds the overflow button under the root, and inflate()
 * creates the layout first and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import no.fylkestrafikk.tromsbillett.R;
import util.ViewUtils;

/**
 * View binding of layout info_message (the travel tab's info row): the root and its close button.
 */
public final class InfoMessageBinding implements ViewBinding {
  public final RelativeLayout root;

  public final Button overflowIcon;

  private InfoMessageBinding(RelativeLayout root, Button overflowIcon) {
    this.root = root;
    this.overflowIcon = overflowIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static InfoMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's root rather than parent, so
    // bind() gets the RelativeLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoMessageBinding bind(View rootView) {
    int id = R.id.overflow_icon;
    // The result is cast to Button, and a missing view leaves it null, which leads to the
    // exception below.
    Button overflowIcon = (Button) ViewUtils.findChildViewById(rootView, id);
    if (overflowIcon != null) {
      return new InfoMessageBinding((RelativeLayout) rootView, overflowIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
