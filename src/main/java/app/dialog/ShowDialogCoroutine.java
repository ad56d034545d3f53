/*
 * A coroutine body that shows a BaseInputDialog through the parent fragment manager of the given
 * fragment, using the dialog's class name as the tag. The body never suspends. Exceptions from
 * show are logged instead of propagated, so the coroutine completes either way.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ec.ComposableLambda;
import ib.Intrinsics;
import rb.Unit;
import app.service.Logger2;
import te.CoroutineScopeWrapper;
import wb.Continuation2;
import xb.CoroutineSingletons;
import yb.CoroutineSuspendLambda;
import app.util.AppGlobals;

public final class ShowDialogCoroutine extends CoroutineSuspendLambda implements ComposableLambda {
    public final BaseInputDialog $this_showDialog;
    public final Fragment $fragment;

    public ShowDialogCoroutine(BaseInputDialog baseInputDialog, Fragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.$this_showDialog = baseInputDialog;
        this.$fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowDialogCoroutine(this.$this_showDialog, this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once; the
        // result is always Unit.
        ShowDialogCoroutine showDialogCoroutine = (ShowDialogCoroutine) create((CoroutineScopeWrapper) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        showDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DialogFragment dialog = this.$this_showDialog;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        Intrinsics.throwOnFailure(obj);
        try {
            FragmentManager parentFragmentManager = this.$fragment.getParentFragmentManager();
            String str = BaseInputDialog.CLASS_NAME;
            // The tag is the runtime class name, so each dialog subclass gets its own tag.
            dialog.show(parentFragmentManager, dialog.getClass().getName());
        } catch (Exception e) {
            Logger2 logger = AppGlobals.logger;
            // getParentFragmentManager throws if the fragment is not attached, and show can throw
            // once state is saved; catching Exception turns both into a log entry.
            Logger2.logError(BaseInputDialog.CLASS_NAME, "Could not show dialog", e, null, 24);
        }
        return Unit.INSTANCE;
    }
}
