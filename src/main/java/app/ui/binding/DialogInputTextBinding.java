/*
 * Binds the text-input dialog's layout: a message, a notes text and the edit field with its
 * TextInputLayout. bind() looks the four views up in a fixed order, and the first that is missing
 * ends the lookups with a NullPointerException naming its resource; when all are present they go
 * to the constructor with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for dialog_input_text.xml, with the views the code uses.
 */
public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextInputLayout inputEditLayout;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView notesTxt;

  public DialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdit, @NonNull TextInputLayout inputEditLayout, @NonNull TextView messageTxt, @NonNull TextView notesTxt) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.inputEditLayout = inputEditLayout;
    this.messageTxt = messageTxt;
    this.notesTxt = notesTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id a layout missing several views reports: input_edit is
    // tried first, notes_txt last.
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_edit_layout;
      TextInputLayout inputEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLayout == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.notes_txt;
      TextView notesTxt = ViewBindings.findChildViewById(rootView, id);
      if (notesTxt == null) {
        break missingId;
      }

      return new DialogInputTextBinding((LinearLayout) rootView, inputEdit, inputEditLayout, messageTxt, notesTxt);
    }
    // For example, a layout without notes_txt reaches here with id set to R.id.notes_txt and
    // reports it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
