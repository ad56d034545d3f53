/*
 * Holds the settings screen's views: mostly ElementButton rows, plus header, version and
 * instance-name texts and a card notification panel. inflate creates the layout and hands it to
 * bind, which leaves the lookup to a new SettingsBinder on each call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import no.calvadex.mobile.activity.fragment.SettingsBinder;
import no.calvadex.mobile.view.ScrollViewExt;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of settings_fragment, in the form view binding generates; the views are looked up
 * by SettingsBinder (constructor order as it passes them).
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollViewExt rootView;

  @NonNull
  public final ElementButton advancedSettingsPnl;

  @NonNull
  public final ElementButton registerEmail;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final Button instanceNameQrCode;

  @NonNull
  public final TextView instanceNameTxt;

  @NonNull
  public final CardNotificationPanel cardNotifMessage;

  @NonNull
  public final TextView notificationsHeaderTxt;

  @NonNull
  public final ElementButton phonePnl;

  @NonNull
  public final ElementButton receiptPnl;

  @NonNull
  public final ElementButton restorePnl;

  @NonNull
  public final ScrollViewExt scrollViewExt;

  @NonNull
  public final ElementButton statisticsBtn;

  @NonNull
  public final TextView versionTxt;

  /**
   * The root comes eleventh, after restorePnl, not first. It is stored as both rootView and
   * scrollViewExt, so the two always name the same view.
   */
  public SettingsFragmentBinding(@NonNull ElementButton advancedSettingsPnl,
      @NonNull ElementButton registerEmail, @NonNull TextView headerTxt,
      @NonNull Button instanceNameQrCode, @NonNull TextView instanceNameTxt,
      @NonNull CardNotificationPanel cardNotifMessage, @NonNull TextView notificationsHeaderTxt,
      @NonNull ElementButton phonePnl, @NonNull ElementButton receiptPnl,
      @NonNull ElementButton restorePnl, @NonNull ScrollViewExt rootView,
      @NonNull ElementButton statisticsBtn, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.advancedSettingsPnl = advancedSettingsPnl;
    this.registerEmail = registerEmail;
    this.headerTxt = headerTxt;
    this.instanceNameQrCode = instanceNameQrCode;
    this.instanceNameTxt = instanceNameTxt;
    this.cardNotifMessage = cardNotifMessage;
    this.notificationsHeaderTxt = notificationsHeaderTxt;
    this.phonePnl = phonePnl;
    this.receiptPnl = receiptPnl;
    this.restorePnl = restorePnl;
    this.scrollViewExt = rootView;
    this.statisticsBtn = statisticsBtn;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ScrollViewExt getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false still applies the parent's layout
    // parameters to the root, while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent even
      // though parent is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each call builds a fresh SettingsBinder, and the binding it returns is passed back
    // unchanged.
    return new SettingsBinder().invoke(rootView);
  }
}
