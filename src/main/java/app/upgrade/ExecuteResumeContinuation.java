/*
 * Resumption state for PurchaseViewModel.execute, built the same way as ExecuteContinuation.
 * invokeSuspend records the value the coroutine resumed with, then re-enters execute with this
 * object, whose label tells execute which step to continue from.
 */
package app.upgrade;

import app.purchase.PurchaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PurchaseViewModel viewModel;

    public ExecuteResumeContinuation(PurchaseViewModel purchaseViewModel, Continuation continuation) {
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
