/*
 * A MessageCode that can be rebuilt from a parcel. The creator reads a code string, then two
 * CharSequences (title, then message), and wraps the two texts in a TextAndMessage.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ticket2.TextAndMessage;
import no.calvadex.mobile.restful.MessageCode;

/** An error's code with its title and message, as a client error carries it (JourneyCache). */
public final class ErrorDetails extends MessageCode {
    public static final Parcelable.Creator<ErrorDetails> CREATOR = new Parcelable.Creator<ErrorDetails>() {
        @Override
        public ErrorDetails createFromParcel(Parcel source) {
            // Values are read in the order code, title, message; a parcel written in another order
            // would put texts in the wrong fields.
            String code = source.readString();
            // The title is read into a local first so it is taken before the message read on the
            // next line.
            CharSequence title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
            return new ErrorDetails(code, new TextAndMessage(title, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)));
        }

        @Override
        public ErrorDetails[] newArray(int size) {
            return new ErrorDetails[size];
        }
    };

    public ErrorDetails(String code, TextAndMessage text) {
        super(code, text);
    }
}
