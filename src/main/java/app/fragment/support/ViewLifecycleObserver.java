/*
 * Subscribes observer to the fragment's view-lifecycle-owner LiveData when the fragment is created
 * and unsubscribes it when the fragment is destroyed. observeForever is not bound to any
 * lifecycle, so the removal in onDestroy is what ends the subscription.
 */
package app.fragment.support;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import u0.LiveDataObserver;

/** A lifecycle observer that installs an observer on the Fragment's view lifecycle owner LiveData and removes it again. */
public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    public final FragmentViewBinding owner;
    public final LiveDataObserver observer;

    public ViewLifecycleObserver(final FragmentViewBinding owner) {
        this.owner = owner;
        // Built once, so onDestroy removes the same instance that onCreate added; removeObserver
        // matches by instance.
        this.observer = new LiveDataObserver(owner, 2);
    }

    @Override
    public final void onCreate(final LifecycleOwner owner) {
        final FragmentViewBinding owner2 = this.owner;
        owner2.fragment.getViewLifecycleOwnerLiveData().observeForever(observer);
    }

    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        final FragmentViewBinding owner2 = this.owner;
        owner2.fragment.getViewLifecycleOwnerLiveData().removeObserver(observer);
    }
}
