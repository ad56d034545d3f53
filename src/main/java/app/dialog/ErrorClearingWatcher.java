/*
 * Turns off the error display of a TextInputLayout just before its text changes, so a shown error
 * disappears once editing starts. Both branches of the mode switch do the same thing, so the int
 * given at construction changes nothing.
 */
package app.dialog;

import com.google.android.material.textfield.TextInputLayout;

import listeners.SimpleTextWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher extends SimpleTextWatcher {
    public final int $arg;
    public final TextInputLayout $inputLayout;

    public ErrorClearingWatcher(TextInputLayout textInputLayout, int i) {
        this.$arg = i;
        this.$inputLayout = textInputLayout;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.$arg;
        TextInputLayout textInputLayout = this.$inputLayout;
        switch (i4) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                // This runs before every edit, whether or not an error is currently shown.
                textInputLayout.setErrorEnabled(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                textInputLayout.setErrorEnabled(false);
                return;
        }
    }
}
