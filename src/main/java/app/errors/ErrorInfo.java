/*
 * A MessageCode subclass built by copying another code's code and text. Its Parcelable creator
 * reads a plain MessageCode from the parcel and wraps it, so an ErrorInfo restored from a parcel
 * comes back as ErrorInfo rather than its parent type.
 */
package app.errors;

import android.os.Parcel;
import android.os.Parcelable;

import app.ticket2.TextAndMessage;
import no.calvadex.mobile.restful.MessageCode;

/**
 * The backend's ERROR topic content as the error the app shows: a MessageCode (code and texts)
 * under the name the instance check reads it by.
 */
public final class ErrorInfo extends MessageCode {
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new Parcelable.Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel source) {
            // Reading through the parent's creator means the parcel layout is exactly
            // MessageCode's.
            return new ErrorInfo(MessageCode.CREATOR.createFromParcel(source));
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ErrorInfo[size];
        }
    };

    public ErrorInfo(MessageCode code) {
        super(code.code, code.text);
    }
}
