/*
 * Reacts to a fragment's view lifecycle owner changing and attaches a fresh lifecycle observer to
 * each new owner, so every view generation is watched on its own.
 */
package observers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import no.calvadex.mobile.util.extension.FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1;

import viewbinding.FragmentViewBindingDelegate;

/**
 * Observes a fragment's view lifecycle owners for {@link FragmentViewBindingDelegate} (kind 1):
 * each new view lifecycle gets an observer that drops the cached binding when the view is destroyed.
 */
public final class ViewLifecycleOwnerObserver implements Observer<LifecycleOwner> {
    public final FragmentViewBindingDelegate delegate;
    public final int kind;

    public ViewLifecycleOwnerObserver(FragmentViewBindingDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final void onChanged(LifecycleOwner owner) {
        // No owner while the fragment has no view.
        if (owner != null) {
            // A new observer is made for each owner, so one view's destruction clears the binding
            // without relying on the previous owner's observer.
            owner.getLifecycle().addObserver(new FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(delegate));
        }
    }
}
