/*
 * Ties a ViewLifecycleOwnerObserver to the lifecycle this observer is registered on. onCreate
 * subscribes it to the fragment's view-lifecycle-owner LiveData, and onDestroy unsubscribes it.
 */
package no.calvadex.mobile.util.extension;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import observers.ViewLifecycleOwnerObserver;

import viewbinding.FragmentViewBindingDelegate;

public final class FragmentViewBindingDelegate$1 implements DefaultLifecycleObserver {
   public final ViewLifecycleOwnerObserver viewLifecycleOwnerLiveDataObserver;
   public final FragmentViewBindingDelegate delegate;

   @Override
   public final void onCreate(LifecycleOwner owner) {
      // observeForever is not bound to any lifecycle, so the removal in onDestroy is the only
      // thing that ends this subscription.
      this.delegate.fragment.getViewLifecycleOwnerLiveData().observeForever(this.viewLifecycleOwnerLiveDataObserver);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      this.delegate.fragment.getViewLifecycleOwnerLiveData().removeObserver(this.viewLifecycleOwnerLiveDataObserver);
   }

   public FragmentViewBindingDelegate$1(FragmentViewBindingDelegate delegate) {
      this.delegate = delegate;
      // Built once here so that onCreate adds and onDestroy removes the same instance, since
      // removeObserver matches by instance.
      this.viewLifecycleOwnerLiveDataObserver = new ViewLifecycleOwnerObserver(delegate, 1);
   }
}
