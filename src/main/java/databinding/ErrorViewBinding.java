/*
 * Gives the purchase sheet's status view typed access to its eight children: three
 * ConstraintLayout Groups, each setting the visibility of the views it references, plus two
 * buttons and three texts. inflate builds the layout and passes it to bind, which finds every
 * child by id. The first missing child stops binding with an exception that names it, so a layout
 * edit that drops or renames a view fails at bind time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of error_status_view (the purchase sheet's status view), in the form view binding generates.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group offlineGroup;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Group messageGroup;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button errorButton;

  private ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group offlineGroup,
      @NonNull Button retryButton, @NonNull Group messageGroup, @NonNull TextView messageText,
      @NonNull Group errorGroup, @NonNull TextView errorTitle, @NonNull TextView errorMessage,
      @NonNull Button errorButton) {
    this.rootView = rootView;
    this.offlineGroup = offlineGroup;
    this.retryButton = retryButton;
    this.messageGroup = messageGroup;
    this.messageText = messageText;
    this.errorGroup = errorGroup;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root, not the
    // parent. Attaching is done by hand below, and with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.error_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single throw after it, with id still
    // holding the view that was not found; only a full set of views reaches the return inside.
    missingId: {
      id = R.id.offline_group;
      Group offlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (offlineGroup == null) {
        break missingId;
      }
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.message_group;
      Group messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.error_group;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }
      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ErrorViewBinding((ConstraintLayout) rootView, offlineGroup, retryButton, messageGroup,
          messageText, errorGroup, errorTitle, errorMessage, errorButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
