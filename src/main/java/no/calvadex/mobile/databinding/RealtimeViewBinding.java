/*
 * Binds the realtime view's headline text, info group and favourites list under a root. inflate
 * adds the layout into the given parent and binds the parent, so the parent becomes the root. bind
 * looks up the three ids in order and throws naming the first absent one.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout/realtime_view (generated form, the views the code uses). */
public final class RealtimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appIconImage;

  @NonNull
  public final LinearLayout infoGrp;

  @NonNull
  public final RecyclerView titleText;

  private RealtimeViewBinding(@NonNull View rootView, @NonNull TextView appIconImage, @NonNull LinearLayout infoGrp, @NonNull RecyclerView titleText) {
    this.rootView = rootView;
    this.appIconImage = appIconImage;
    this.infoGrp = infoGrp;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, and
    // the lookups then run from parent.
    inflater.inflate(R.layout.realtime_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RealtimeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headline_txt;
      // Field names differ from the ids: appIconImage holds headline_txt, infoGrp holds info_grp
      // and titleText holds realtime_favorites_list_grp.
      View appIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (appIconImageView == null) {
        break missingId;
      }
      // The explicit cast follows the null check, so a view of the wrong class under this id
      // throws ClassCastException instead of the missing-view exception; the same holds for the
      // two casts below.
      TextView appIconImage = (TextView) appIconImageView;

      id = R.id.info_grp;
      View infoGrpView = ViewBindings.findChildViewById(rootView, id);
      if (infoGrpView == null) {
        break missingId;
      }
      LinearLayout infoGrp = (LinearLayout) infoGrpView;

      id = R.id.realtime_favorites_list_grp;
      View titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      RecyclerView titleText = (RecyclerView) titleTextView;

      return new RealtimeViewBinding((View) rootView, appIconImage, infoGrp, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
