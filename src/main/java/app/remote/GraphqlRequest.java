/*
 * Value object describing a POST of a GraphQL query to a fixed journey-planner endpoint, with
 * equality and hashing over its context, request method, endpoint and query.
 */
package app.remote;

import android.content.Context;

import org.json.JSONObject;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;

public final class GraphqlRequest {
    public final Context context;
    public final FavoriteLinesCallback requestMethod;
    public final String endpoint;
    public final JSONObject query;

    public GraphqlRequest(Context context, JSONObject query) {
        FavoriteLinesCallback type = FavoriteLinesCallback.POST;
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.requestMethod = type;
        this.endpoint = "journey-planner/v3/graphql";
        this.query = query;
    }

    /**
     * Fields are compared in order and the first mismatch returns false; Intrinsics.areEqual also
     * treats two nulls as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GraphqlRequest)) {
            return false;
        } else {
            GraphqlRequest that = (GraphqlRequest) other;
            Context otherContext = that.context;
            if (!Intrinsics.areEqual(this.context, otherContext)) {
                return false;
            } else if (this.requestMethod != that.requestMethod) {
                return false;
            } else if (!Intrinsics.areEqual(this.endpoint, that.endpoint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.query, that.query)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Multiply-by-31 accumulation: a context hash of 1 and a method hash of 2 give (2 + 31) *
        // 31 = 1023 before the helper folds in the endpoint; the query hash is then added without
        // a further multiply.
        int result = this.context.hashCode() * 31;
        result = (this.requestMethod.hashCode() + result) * 31;
        result = HashCodeHelper.combineHash(this.endpoint, result, 31);
        int result2 = this.query.hashCode();
        return result + result2;
    }

    public final String toString() {
        return "RequestMethod(context=" + this.context + ", type=" + this.requestMethod + ", method=" + this.endpoint + ", query=" + this.query + ")";
    }
}
