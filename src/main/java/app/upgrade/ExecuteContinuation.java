/*
 * Continuation object for PurchaseViewModel.execute. It keeps the state machine's label and the
 * last value the coroutine resumed with. On resumption it calls execute again, passing itself, so
 * the method continues where it suspended.
 */
package app.upgrade;

import app.purchase.PurchaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PurchaseViewModel viewModel;

    public ExecuteContinuation(PurchaseViewModel purchaseViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = purchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this call as a resumption of the suspended execute
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.execute(null, this);
    }
}
