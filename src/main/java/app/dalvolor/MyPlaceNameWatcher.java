/*
 * Checks the name typed into a place-name field after every edit. A name already in the list shows
 * an error on the layout and disables the dialog's positive button. Otherwise the error is cleared
 * and the button is enabled. Each edit also copies the text into the activity's cache field.
 */
package app.dalvolor;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;

/**
 * Validates the typed place name against the existing names.
 */
public final class MyPlaceNameWatcher implements TextWatcher {
    public final TextInputLayout nameLayout;
    public final DalvoLorActivity activity;
    public final AlertDialog dialog;
    public final List existingNames;

    public MyPlaceNameWatcher(
            TextInputLayout nameLayout,
            DalvoLorActivity activity,
            AlertDialog dialog,
            ArrayList existingNames
    ) {
        this.nameLayout = nameLayout;
        this.activity = activity;
        this.dialog = dialog;
        this.existingNames = existingNames;
    }

    public void validateName(Editable s) {
        // List.contains compares exactly and is case-sensitive, so "Home" and "home" count as
        // different names; an empty field is valid unless the list holds an empty string.
        boolean valid = !existingNames.contains(s.toString());
        String error = valid ? null :
                activity.getString(R.string.name_exists);
        nameLayout.setError(error);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(valid);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        validateName(s);
        // Runs after validation, so the cache holds the latest text even when that text is a
        // duplicate name.
        activity.cache = s.toString();
    }
}
