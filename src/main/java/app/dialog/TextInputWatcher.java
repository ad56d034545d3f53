/*
 * Watches a text field of a PasswordDialogFragment. It records the text before each change. When a
 * non-empty earlier text is replaced by a different one, it clears the "wpm" argument and
 * refreshes the fragment's message. After every change it refreshes the confirm button.
 */
package app.dialog;

import android.os.BaseBundle;
import android.text.Editable;

import listeners.SimpleTextWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputWatcher extends SimpleTextWatcher {
    public final PasswordDialogFragment this$0;
    /**
     * Holds the text from just before the latest change; beforeTextChanged runs ahead of
     * afterTextChanged, so the comparison sees the old value.
     */
    public String wpm = "";

    public TextInputWatcher(PasswordDialogFragment passwordDialogFragment) {
        this.this$0 = passwordDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        String obj = editable.toString();
        // Skipped when the field was empty before, for example on the first typed character. After
        // that, any real change blanks "wpm".
        if (this.wpm.length() > 0 && !Intrinsics.areEqual(this.wpm.toString(), obj)) {
            PasswordDialogFragment passwordDialogFragment = this.this$0;
            int i = PasswordDialogFragment.RESULT_NONE;
            BaseBundle arguments = passwordDialogFragment.getArguments();
            if (arguments != null) {
                arguments.putString("wpm", "");
            }
            this.this$0.updateMessage();
        }
        int i2 = PasswordDialogFragment.RESULT_NONE;
        this.this$0.updateConfirmButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.wpm = charSequence.toString();
    }
}
