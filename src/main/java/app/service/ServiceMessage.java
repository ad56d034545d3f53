/*
 * An Android Message addressed to a class by name. It carries a trace id and a flag saying whether
 * a visible client is needed. All four values are fixed at construction. Both getters return the
 * stored fields unchanged, and toString shows every field except the trace id.
 */
package app.service;

import android.os.Message;

import app.cart.IdentifiedItem;

import no.calvadex.mobile.restful.TraceId;

import helpers.ComposeNodeHelper;

public final class ServiceMessage extends IdentifiedItem {
    public final String targetClassName;
    public final TraceId traceId;
    public final Message message;
    public final boolean requireVisibleClient;

    public ServiceMessage(String targetClassName, TraceId traceId, Message message, boolean requireVisibleClient) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetClassName, "targetClassName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.targetClassName = targetClassName;
        this.traceId = traceId;
        this.message = message;
        this.requireVisibleClient = requireVisibleClient;
    }

    /** The ticket screen's names (service.TicketWorkerMessage) for the target and the message. */
    public final String getTargetClass() {
        return this.targetClassName;
    }

    public final Message getPayload() {
        return this.message;
    }

    @Override
    public final String toString() {
        // Only the target class, the message and the flag go into the text; the trace id is left
        // out.
        StringBuilder builder = (new StringBuilder("ServiceMessage(targetClassName='")).append(this.targetClassName).append("', message=").append(this.message).append(", requireVisibleClient=");
        boolean requireVisibleClient = this.requireVisibleClient;
        // The builder, the flag and the closing parenthesis are passed to
        // ComposeNodeHelper.finish, whose result is the returned string.
        return ComposeNodeHelper.finish(builder, requireVisibleClient, ')');
    }
}
