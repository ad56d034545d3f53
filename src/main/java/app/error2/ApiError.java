/*
 * Holds an error as a string code plus a TextAndMessage, and carries it across Android Parcel
 * boundaries. writeToParcel writes the code and then the message, and the nested Creator reads
 * them back in that same order to rebuild the object. A static helper turns a server's JSON error
 * object into a Place that holds the parsed code and text.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.ticket2.TextAndMessage;

import java.io.Serializable;

import org.json.JSONObject;

import no.calvadex.mobile.restful.MessageCode;
import places.Place;

public final class ApiError implements Parcelable, Serializable {
    /**
     * Android looks up this public static field named CREATOR when it rebuilds an ApiError from a
     * Parcel.
     */
    public static final Parcelable.Creator<ApiError> CREATOR = new Creator();
    public static final String TAG = ApiError.class.getName();
    public final String code;
    public final TextAndMessage message;

    /**
     * Both arguments must be non-null, because the Kotlin null checks throw otherwise.
     */
    public ApiError(String code, TextAndMessage message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    /** A message of a server answer ({code, message}) as the message shown with it. */
    public static Place parseError(Context context, JSONObject json) {
        MessageCode error = app.error.ErrorInfo.fromJson(context, json);
        return new Place(error.code, error.text);
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeString(this.code);
        dest.writeParcelable(this.message, flags);
    }

    /** Reads what writeToParcel wrote: the code, then the message. */
    public static final class Creator implements Parcelable.Creator<ApiError> {
        @Override
        public ApiError createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            // The reads must follow the write order: the code first, then the message. A null code
            // read back here fails the constructor's null check.
            return new ApiError(source.readString(), (TextAndMessage) source.readParcelable(ApiError.class.getClassLoader()));
        }

        @Override
        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    }
}
