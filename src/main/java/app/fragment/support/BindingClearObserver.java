package app.fragment.support;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle observer that clears the cached ViewBinding of a [FragmentViewBinding]. */
public final class BindingClearObserver implements DefaultLifecycleObserver {
    /**
     * Mutated directly to drop the cached binding.
     */
    public final FragmentViewBinding owner;

    public BindingClearObserver(final FragmentViewBinding owner) {
        this.owner = owner;
    }

    /**
     * Clearing the binding makes the next getValue inflate a new binding from the current view.
     */
    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        this.owner.binding = null;
    }
}
