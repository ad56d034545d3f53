package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.ElementButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of list_restore_fragment (the restore list: the cloud backups, restore by app id
 * or phone number), in the form view binding generates; only the views ListRestoreFragment uses.
 */
public final class ListRestoreFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView explanationTxt;

  @NonNull
  public final LinearLayout restoreCloudDeviceListGrp;

  @NonNull
  public final LinearLayout cloudPasswordContainer;

  @NonNull
  public final CardNotificationPanel cardNoCloudBackup;

  @NonNull
  public final ElementButton restoreAppIdRow;

  @NonNull
  public final ElementButton restorePhoneNumberRow;

  @NonNull
  public final TextView callCsTxt;

  private ListRestoreFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView explanationTxt, @NonNull LinearLayout restoreCloudDeviceListGrp, @NonNull LinearLayout cloudPasswordContainer, @NonNull CardNotificationPanel cardNoCloudBackup, @NonNull ElementButton restoreAppIdRow, @NonNull ElementButton restorePhoneNumberRow, @NonNull TextView callCsTxt) {
    this.rootView = rootView;
    this.explanationTxt = explanationTxt;
    this.restoreCloudDeviceListGrp = restoreCloudDeviceListGrp;
    this.cloudPasswordContainer = cloudPasswordContainer;
    this.cardNoCloudBackup = cardNoCloudBackup;
    this.restoreAppIdRow = restoreAppIdRow;
    this.restorePhoneNumberRow = restorePhoneNumberRow;
    this.callCsTxt = callCsTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRestoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explanation_txt;
      TextView explanationTxt = ViewBindings.findChildViewById(rootView, id);
      if (explanationTxt == null) {
        break missingId;
      }

      id = R.id.restore_cloud_device_list_grp;
      LinearLayout restoreCloudDeviceListGrp = ViewBindings.findChildViewById(rootView, id);
      if (restoreCloudDeviceListGrp == null) {
        break missingId;
      }

      id = R.id.cloud_password_container;
      LinearLayout cloudPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudPasswordContainer == null) {
        break missingId;
      }

      id = R.id.card_no_cloud_backup;
      CardNotificationPanel cardNoCloudBackup = ViewBindings.findChildViewById(rootView, id);
      if (cardNoCloudBackup == null) {
        break missingId;
      }

      id = R.id.restore_app_id_row;
      ElementButton restoreAppIdRow = ViewBindings.findChildViewById(rootView, id);
      if (restoreAppIdRow == null) {
        break missingId;
      }

      id = R.id.restore_phone_number_row;
      ElementButton restorePhoneNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (restorePhoneNumberRow == null) {
        break missingId;
      }

      id = R.id.call_cs_txt;
      TextView callCsTxt = ViewBindings.findChildViewById(rootView, id);
      if (callCsTxt == null) {
        break missingId;
      }

      return new ListRestoreFragmentBinding((ScrollView) rootView, explanationTxt, restoreCloudDeviceListGrp, cloudPasswordContainer, cardNoCloudBackup, restoreAppIdRow, restorePhoneNumberRow, callCsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
