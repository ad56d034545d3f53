/*
 * Holds the four texts of a dialog: title, message, positive button label and an optional negative
 * button label. It also carries them across components as a Parcelable. Title and message are also
 * handed to the TextAndMessage superclass. Extra fields and getters expose the same objects under
 * the names other screens read. Factory methods copy the title and message under a new single
 * button. Equality, hashing, printing and parceling all use exactly the four values title,
 * message, posBtn and negBtn, in that order.
 */
package app.dialog;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import app.ticket2.TextAndMessage;

public final class DialogText extends TextAndMessage {
    public static final Companion DEFAULT_VERSION = new Companion();
    /** The companion under its Kotlin name (Java callers write DialogText.Companion.argumentKey()). */
    public static final Companion Companion = DEFAULT_VERSION;

    /** The class's companion: names the key a DialogText travels under in a dialog's arguments. */
    public static final class Companion {
        public String argumentKey() {
            return "app.dialog.DialogText";
        }

        public String bundleKey() {
            return argumentKey();
        }
    }

    /**
     * Whatever reads the parcel has to take the four texts back in the order writeToParcel writes
     * them: title, message, posBtn, negBtn.
     */
    public static final Parcelable.Creator<DialogText> CREATOR = new ItemCreator(3);
    /**
     * Equals the fully qualified class name, the same string argumentKey returns.
     */
    public static final String TAG = DialogText.class.getName();

    /** Key under which a DialogText travels in a dialog's arguments (Kotlin callers' static form). */
    public static String argumentKey() {
        return DEFAULT_VERSION.argumentKey();
    }
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence posBtn;
    public final CharSequence negBtn;
    /** The same texts under the names the location panel reads. */
    public final CharSequence title2;
    public final CharSequence message2;
    public final CharSequence positiveText;

    /**
     * title, message and posBtn must be non-null, but the checks run after the super call, so the
     * superclass constructor sees the values first. negBtn may be null.
     */
    public DialogText(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) {
        super(charSequence, charSequence2);
        Intrinsics.checkNotNullParameter(charSequence, "title");
        Intrinsics.checkNotNullParameter(charSequence2, "message");
        Intrinsics.checkNotNullParameter(charSequence3, "posBtn");
        this.title = charSequence;
        this.message = charSequence2;
        this.posBtn = charSequence3;
        this.negBtn = charSequence4;
        // These alias the same objects as title, message and posBtn, so they can never differ from
        // them.
        this.title2 = charSequence;
        this.message2 = charSequence2;
        this.positiveText = charSequence3;
    }

    /**
     * Copies title and message out of any TextAndMessage; the delegated constructor rejects a null
     * title, message or posBtn.
     */
    public DialogText(TextAndMessage titleAndMessage, String posBtn, CharSequence negBtn) {
        this(titleAndMessage.getTitle(), titleAndMessage.getMessage(), posBtn, negBtn);
        Intrinsics.checkNotNullParameter(titleAndMessage, "titleAndMessage");
    }

    /** The ticket screen's name for withPositiveButton. */
    public static DialogText withButton(DialogText dialogText, String posBtn) {
        // A String argument picks this overload over the CharSequence one below, and both build
        // the same result.
        return withPositiveButton(dialogText, posBtn);
    }

    /** Same title and message with the given positive button and no negative button. */
    public static DialogText withPositiveButton(DialogText dialogText, String posBtn) {
        // negBtn becomes null in the copy. For example, ("Error", "Failed", "Retry", "Cancel")
        // with posBtn "OK" becomes ("Error", "Failed", "OK", null).
        CharSequence title = dialogText.title;
        Intrinsics.checkNotNullParameter(title, "title");
        CharSequence message = dialogText.message;
        Intrinsics.checkNotNullParameter(message, "message");
        return new DialogText(title, message, posBtn, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogText)) {
            return false;
        }
        DialogText dialogText = (DialogText) obj;
        // Only the four texts are compared, because the alias fields always match them.
        if (!Intrinsics.areEqual(getTitle(), dialogText.getTitle())) {
            return false;
        }
        if (!Intrinsics.areEqual(getMessage(), dialogText.getMessage())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posBtn, dialogText.posBtn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negBtn, dialogText.negBtn)) {
            return false;
        }
        return true;
    }

    @Override
    public final CharSequence getMessage() {
        return this.message;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    /** The names the dialog fragments read the texts by. */
    public final CharSequence getTitle2() {
        return this.title;
    }

    public final CharSequence getMessage2() {
        return this.message;
    }

    public final CharSequence getPositiveText() {
        return this.posBtn;
    }

    public final CharSequence getPositiveText2() {
        return this.posBtn;
    }

    public final CharSequence getNegativeText() {
        return this.negBtn;
    }

    @Override
    public final int hashCode() {
        // Combines the values with multiplier 31, consistent with equals. For example, if title,
        // message and posBtn each hash to 1 and negBtn is null: (1*31+1)*31 = 992, then (1+992)*31
        // = 30783, plus 0 gives 30783.
        int hashCode = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;
        int i2 = (this.posBtn.hashCode() + hashCode) * 31;
        CharSequence charSequence = this.negBtn;
        // A null negBtn contributes 0, so it does not throw.
        return i2 + (charSequence == null ? 0 : charSequence.hashCode());
    }

    @Override
    public final String toString() {
        return "DialogText(title=" + getTitle() + ", message=" + getMessage() + ", posBtn=" + this.posBtn + ", negBtn=" + this.negBtn + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // TextUtils.writeToParcel keeps styled spans and accepts null, which lets a null negBtn be
        // written.
        TextUtils.writeToParcel(getTitle(), parcel, i);
        TextUtils.writeToParcel(getMessage(), parcel, i);
        TextUtils.writeToParcel(this.posBtn, parcel, i);
        TextUtils.writeToParcel(this.negBtn, parcel, i);
    }

    /** The same texts with [button] as the only button (an error dialog's close button). */
    public static DialogText withButton(DialogText content, CharSequence button) {
        // getTitle2 and getMessage2 return title and message, so this matches withPositiveButton
        // apart from accepting any CharSequence.
        return new DialogText(content.getTitle2(), content.getMessage2(), button, null);
    }
}
