package app.ticket;

import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonKey {
    public final RadioButton button;
    public final int id;

    public RadioButtonKey(RadioButton radioButton, int id) {
        Intrinsics.checkNotNullParameter(radioButton, "radioButton");

        this.button = radioButton;
        this.id = id;
    }

    /**
     * Two keys compare equal by id alone.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonKey) || this.id != ((RadioButtonKey) obj).id) {
            z = false;
        }
        return z;
    }

    /**
     * Example: a button hash of 10 and id 3 give 10 * 31 + 3 = 313.
     */
    public int hashCode() {
        return this.button.hashCode() * 31 + this.id;
    }
}
