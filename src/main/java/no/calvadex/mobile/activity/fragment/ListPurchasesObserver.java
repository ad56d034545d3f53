/*
 * Waits for one list value from a LiveData, then unsubscribes and passes the list, along with the
 * pending update request's flags, to the purchases fragment.
 */
package no.calvadex.mobile.activity.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

import checks.RuntimeChecks;
import kotlin.jvm.internal.Ref;
import tasks.LazyInitializer;

public final class ListPurchasesObserver implements Observer {
    public final androidx.lifecycle.LiveData liveData;
    public final ListPurchasesFragment fragment;
    public final Ref.ObjectRef requestHolder;

    public ListPurchasesObserver(androidx.lifecycle.LiveData liveData, ListPurchasesFragment listPurchasesFragment, Ref.ObjectRef requestHolder) {
        this.liveData = liveData;
        this.fragment = listPurchasesFragment;
        this.requestHolder = requestHolder;
    }

    @Override
    public final void onChanged(Object object) {
        List list = (List)object;
        RuntimeChecks.checkParameter(list, "value");
        // Removing itself first makes this a one-shot observer, so later emissions of the same
        // LiveData no longer reach the fragment.
        this.liveData.removeObserver(this);
        Ref.ObjectRef holder = this.requestHolder;
        // The holder must contain an UpdateListRequest at this point, because its completeRedraw
        // and startRegularUpdates flags are read here.
        UpdateListRequest request = (UpdateListRequest)holder.element;
        boolean bl = request.completeRedraw;
        LazyInitializer initializer = new LazyInitializer(holder, 22);
        this.fragment.onListObserverUpdate(list, bl, request.startRegularUpdates, initializer);
    }
}
