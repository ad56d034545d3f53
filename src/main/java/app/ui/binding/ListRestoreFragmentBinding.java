/*
 * Holds the restore list's views, handed in by its binder, and finds the layout's root by climbing
 * from callCsTxt rather than storing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * View binding of list_restore_fragment (the restore list): the views ListRestoreBinder looks up,
 * in its order, under the names ListRestoreFragment reads (info_txt is the explanation,
 * restore_cloud_device_list_grp holds the cloud backups' rows, empty_cloud_device_list_card tells
 * there are none).
 */
public final class ListRestoreFragmentBinding implements ViewBinding {
  @NonNull
  public final TextView callCsTxt;

  @NonNull
  public final CardNotificationPanel cardNoCloudBackup;

  @NonNull
  public final TextView explanationTxt;

  @NonNull
  public final ElementButton restoreAppIdRow;

  @NonNull
  public final LinearLayout cloudPasswordContainer;

  @NonNull
  public final ElementButton restorePhoneNumberRow;

  /**
   * Stores the six views as given; nothing here checks that they share one layout.
   */
  public ListRestoreFragmentBinding(@NonNull TextView callCsTxt, @NonNull CardNotificationPanel cardNoCloudBackup,
      @NonNull TextView explanationTxt, @NonNull ElementButton restoreAppIdRow,
      @NonNull LinearLayout cloudPasswordContainer, @NonNull ElementButton restorePhoneNumberRow) {
    this.callCsTxt = callCsTxt;
    this.cardNoCloudBackup = cardNoCloudBackup;
    this.explanationTxt = explanationTxt;
    this.restoreAppIdRow = restoreAppIdRow;
    this.cloudPasswordContainer = cloudPasswordContainer;
    this.restorePhoneNumberRow = restorePhoneNumberRow;
  }

  /** The layout's root: the scroll view around the column (layout_root) that holds the rows. */
  @Override
  @NonNull
  public View getRoot() {
    // Two steps up: callCsTxt must be a direct child of the column and the column a direct child
    // of the scroll view, or another view is returned; getParent() gives a ViewParent, hence the
    // cast.
    return (View) callCsTxt.getParent().getParent();
  }
}
