/*
 * Pairs a code with its title and message, and builds them from string resources or from the
 * server's text. It passes them through a Parcel as code, title and message, in that order. The
 * same text object goes to the superclass and to the text field.
 */
package no.calvadex.mobile.restful;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.state.UpgradeState;
import app.ticket2.TextAndMessage;
import no.fylkestrafikk.tromsbillett.R;

/**
 * A server or client message code (such as "VERSION_NOT_SUPPORTED") with the title and message shown
 * for it. fromCode finds the text in the string resource "error_" + code, else the general error.
 */
public class MessageCode extends UpgradeState implements Parcelable {
    public static final Parcelable.Creator<MessageCode> CREATOR = new Parcelable.Creator<MessageCode>() {
        @Override
        public MessageCode createFromParcel(Parcel source) {
            // Reads must follow writeToParcel's order: code, then title, then message; swapping
            // two reads would swap the texts.
            String code = source.readString();
            CharSequence title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
            return new MessageCode(code, new TextAndMessage(title, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)));
        }

        @Override
        public MessageCode[] newArray(int size) {
            return new MessageCode[size];
        }
    };

    public final String code;
    public final TextAndMessage text;

    public MessageCode(String code, TextAndMessage text) {
        super(text);
        this.code = code;
        this.text = text;
    }

    public final String getCode() {
        return this.code;
    }

    public final TextAndMessage getText() {
        return this.text;
    }

    public static MessageCode fromCode(Context context, String code) {
        return fromCode(context, code, null);
    }

    /** As fromCode, with the server's own text for a code that has no string resource. */
    public static MessageCode fromCode(Context context, String code, String serverMessage) {
        // The title is always the general one; only the message depends on the code.
        String title = context.getString(R.string.error_general_title);
        // A null code skips the lookup, and getIdentifier returns 0 when no string has the name;
        // for example, the code "VERSION_NOT_SUPPORTED" looks for "error_VERSION_NOT_SUPPORTED".
        int id = code == null ? 0 : context.getResources().getIdentifier("error_" + code, "string", context.getPackageName());
        // A null, empty or spaces-only server message falls back to the general message.
        String fallback = serverMessage == null || serverMessage.trim().isEmpty() ? context.getString(R.string.error_general_message) : serverMessage;
        // A string resource for the code wins over the server's text.
        String message = id != 0 ? context.getString(id) : fallback;
        return new MessageCode(code, new TextAndMessage(title, message));
    }

    public static MessageCode fromMessage(Context context, String message) {
        // The same blank rule as for the server message in fromCode, with no code attached.
        String text = message == null || message.trim().isEmpty() ? context.getString(R.string.error_general_message) : message;
        return new MessageCode(null, new TextAndMessage(context.getString(R.string.error_general_title), text));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's reads.
        dest.writeString(this.code);
        TextUtils.writeToParcel(this.text.getTitle(), dest, flags);
        TextUtils.writeToParcel(this.text.getMessage(), dest, flags);
    }

    @Override
    public String toString() {
        return "MessageCode{code=" + this.code + ", text=" + this.text + "}";
    }

    /** The code's title and message (the text). */
    public final TextAndMessage getTextAndMessage() {
        return this.text;
    }
}
