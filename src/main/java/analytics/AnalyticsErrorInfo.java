/*
 * Re-types a MessageCode as AnalyticsErrorInfo by copying its code and text, and keeps that type
 * through parcelling.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.ticket2.TextAndMessage;
import no.calvadex.mobile.restful.MessageCode;

/**
 * An ERROR topic message's code and texts as the payment requests read them
 * (AnalyticsLogger.toErrorInfo); a MessageCode, so a MessageException carries it to the error dialog.
 */
public final class AnalyticsErrorInfo extends MessageCode {
    public static final Parcelable.Creator<AnalyticsErrorInfo> CREATOR = new Parcelable.Creator<AnalyticsErrorInfo>() {
        @Override
        public AnalyticsErrorInfo createFromParcel(Parcel source) {
            // Reads the parcel with MessageCode's own creator and wraps the result. The parcel
            // layout therefore stays the parent's, and a parcelled instance comes back as this
            // subclass.
            return new AnalyticsErrorInfo(MessageCode.CREATOR.createFromParcel(source));
        }

        @Override
        public AnalyticsErrorInfo[] newArray(int size) {
            return new AnalyticsErrorInfo[size];
        }
    };

    public AnalyticsErrorInfo(String code, TextAndMessage text) {
        super(code, text);
    }

    public AnalyticsErrorInfo(MessageCode message) {
        this(message.code, message.text);
    }
}
