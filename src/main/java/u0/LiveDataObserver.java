/*
 * Dispatches LiveData changes by kind. Only kind 2 is handled; any other kind throws
 * IllegalStateException on the first change it receives.
 */
package u0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.fragment.support.BindingClearObserver;
import app.fragment.support.FragmentViewBinding;

/**
 * One LiveData observer class for several owners, picked by kind. Kind 2: watches a fragment's
 * view lifecycle owners for {@link FragmentViewBinding}, so each new view's lifecycle clears the
 * cached binding when that view is destroyed.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public LiveDataObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            // Each non-null view lifecycle owner gets its own BindingClearObserver, so a fragment
            // that recreates its view registers one observer per view, and each clears the binding
            // when its own view is destroyed.
            case 2:
                // No owner while the fragment has no view.
                if (value != null) {
                    ((LifecycleOwner) value).getLifecycle().addObserver(new BindingClearObserver((FragmentViewBinding) owner));
                }
                return;
            default:
                throw new IllegalStateException("LiveDataObserver kind " + kind + " is not available");
        }
    }
}
