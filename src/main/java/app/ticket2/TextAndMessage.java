/*
 * Carries a non-null title and message that can be passed through a Parcel or Java serialization,
 * writing both as CharSequences so text styling survives.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import android.text.TextUtils;

import app.pickup2.Padding;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class TextAndMessage implements Parcelable, Serializable {
    public static final String CLASS_NAME = TextAndMessage.class.getName();
    public static final Parcelable.Creator<TextAndMessage> CREATOR = new ItemCreator(27);
    public static final Padding DEFAULT_PADDING = new Padding(16, 0);
    public final CharSequence message;
    public final CharSequence title;

    /** The dialog argument a progress dialog reads its title and message from (ProgressBarDialog). */
    public static String argumentKey() {
        return DEFAULT_PADDING.bundleKey();
    }

    /**
     * Both values are checked for null here, so the getters cannot return null unless a subclass
     * overrides them.
     */
    public TextAndMessage(CharSequence title, CharSequence message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
    }

    public CharSequence getMessage() {
        return this.message;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads through the getters rather than the fields, so a subclass that overrides them changes
     * this text too.
     */
    public String toString() {
        return "TextAndMessage{mTitle=" + ((Object) getTitle()) + ", message=" + ((Object) getMessage()) + "}";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // The title goes before the message, and whatever rebuilds the object must read them back
        // in that order.
        TextUtils.writeToParcel(this.title, dest, flags);
        TextUtils.writeToParcel(this.message, dest, flags);
    }
}
