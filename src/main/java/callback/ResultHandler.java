/*
 * A subclass with no changes that only forwards the continuation and the kind, so both names
 * produce the same lambdas.
 */
package callback;

import kotlin.coroutines.Continuation;

/**
 * The same result-to-coroutine lambdas as app.ticket.lambdas.ResultHandler, under the name the
 * travel tab's presenter imports (its Rx/Task adapters take the other name).
 */
public final class ResultHandler extends app.ticket.lambdas.ResultHandler {
    public ResultHandler(Continuation continuation, int kind) {
        super(continuation, kind);
    }
}
