/*
 * Pairs a radio button with an id. Two keys are equal when their ids match, whatever button each
 * holds, so buttons can be found by id in hash-based collections.
 */
package app.ticket;

import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonKey {
    public final RadioButton button;
    public final int id;

    public RadioButtonKey(RadioButton radioButton, int id) {
        // Only the button is null-checked; id may be any int, and two buttons with the same id
        // collide as one key.
        Intrinsics.checkNotNullParameter(radioButton, "radioButton");

        this.button = radioButton;
        this.id = id;
    }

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
     * Example: id 3 gives a hash of 3, matching equals, which compares by id alone.
     */
    public int hashCode() {
        return this.id;
    }
}
