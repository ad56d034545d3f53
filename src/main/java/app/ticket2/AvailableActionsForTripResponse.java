/*
 * Value holder for an answer that lists action ids and may carry a user message; its equality,
 * hash and text form are built from both fields in that order.
 */
package app.ticket2;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableActionsForTripResponse {
    public final List actionIds;

    @Nullable
    public final String userMessage;

    public AvailableActionsForTripResponse(ArrayList list, String str) {
        this.actionIds = list;
        this.userMessage = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableActionsForTripResponse)) {
            return false;
        }
        AvailableActionsForTripResponse availableActionsForTripResponse = (AvailableActionsForTripResponse) obj;
        if (!Intrinsics.areEqual(this.actionIds, availableActionsForTripResponse.actionIds)) {
            return false;
        }
        // Intrinsics.areEqual treats two null messages as equal, so a response without a message
        // matches another response without one.
        if (!Intrinsics.areEqual(this.userMessage, availableActionsForTripResponse.userMessage)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the actionIds hash times 31 plus the message hash, with a null message
        // counting as 0; for example, a list hash of 2 and no message gives 62.
        int hashCode = this.actionIds.hashCode() * 31;
        String str = this.userMessage;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AvailableActionsForTripResponse(actionIds=");
        builder.append(this.actionIds);
        builder.append(", userMessage=");
        return StringFormatter.appendStringClosing(builder, this.userMessage, ')');
    }
}
