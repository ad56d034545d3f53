package no.calvadex.mobile.view;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ticket.PasteCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;

import no.calvadex.mobile.view.module.FormattedTextInput;

/**
 * Edit text that can hand the paste action to a FormattedTextInput.
 */
public class ContextAwareEditText extends AppCompatEditText {
    public PasteCallback contextMenuItemClickCallback;

    public ContextAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // With no callback set, every menu action behaves normally.
        if (contextMenuItemClickCallback == null) return super.onTextContextMenuItem(id);

        Object object = ((PasteCallback) contextMenuItemClickCallback).target;
        int INITIAL_INDEX = FormattedTextInput.INITIAL_INDEX;
        // The callback's target must be a FormattedTextInput; any other type throws here.
        FormattedTextInput formattedTextInput = (FormattedTextInput) object;
        Intrinsics.checkNotNullParameter(formattedTextInput, "this$0");

        if (id == android.R.id.paste) {
            // Only take over pasting while every field is still empty
            TextInputLayout[] textInputLayouts = formattedTextInput.textInputLayouts;
            // Throws when the input's layouts have not been set up yet.
            if (textInputLayouts == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textInputLayouts");
                throw null;
            }
            // If any field already has text, the paste is left to the normal handling.
            for (TextInputLayout layout : textInputLayouts) {
                if (layout != null) {
                    EditText editText = layout.getEditText();
                    if (editText != null) {
                        CharSequence text = editText.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        if (text.length() > 0) {
                            return super.onTextContextMenuItem(id);
                        }
                    }
                }
            }

            CharSequence clip = null;
            Context context = formattedTextInput.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            // The result is type-checked, so a missing clipboard service falls through to the
            // normal paste.
            Object systemService = context.getSystemService("clipboard");
            ClipboardManager cm;
            if (systemService instanceof ClipboardManager) {
                cm = (ClipboardManager) systemService;
            } else {
                cm = null;
            }

            if (cm != null) {
                ClipDescription description = cm.getPrimaryClipDescription();
                // Only plain text or HTML clips are read.
                boolean couldContainFlightNumber = (description != null && (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)));

                if (couldContainFlightNumber) {
                    ClipData data = cm.getPrimaryClip();
                    if (data != null) {
                        // Only the first clip item is used; an item without text yields null.
                        ClipData.Item item = data.getItemAt(0);
                        CharSequence text = (item != null) ? item.getText() : null;
                        clip = text;
                    } else {
                        clip = null;
                    }
                }
            }

            // Returning true means the paste was consumed here, so the normal paste does not also
            // run.
            if (clip != null) {
                formattedTextInput.hideKeyboard();
                formattedTextInput.setInputText(clip.toString());

                return true;
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void setContextMenuItemClickCallback(PasteCallback callback) {
        contextMenuItemClickCallback = callback;
    }
}
