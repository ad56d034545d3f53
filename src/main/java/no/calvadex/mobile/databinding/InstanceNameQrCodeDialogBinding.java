/*
 * Binds the QR code dialog's LinearLayout root and its one image view. Both inflate methods lead
 * to bind, which finds qr_code_img or throws naming it, so a binding always holds the image view.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for instance_name_qr_code_dialog.xml, with the views the code uses.
 */
public final class InstanceNameQrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCodeImg;

  public InstanceNameQrCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCodeImg) {
    this.rootView = rootView;
    this.qrCodeImg = qrCodeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstanceNameQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstanceNameQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached on the next line only if
    // asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.instance_name_qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstanceNameQrCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new InstanceNameQrCodeDialogBinding((LinearLayout) rootView, qrCodeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
