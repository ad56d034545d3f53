/*
 * Lifecycle observer holding a FragmentViewBindingDelegate; when the lifecycle it watches reaches
 * onDestroy, it nulls the delegate's binding field, so the delegate keeps no binding after that
 * point.
 */
package no.calvadex.mobile.util.extension;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import viewbinding.FragmentViewBindingDelegate;

public final class FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1 implements DefaultLifecycleObserver {
   public final FragmentViewBindingDelegate delegate;

   // Drops the cached binding when the view lifecycle ends
   @Override
   public final void onDestroy(LifecycleOwner owner) {
      this.delegate.binding = null;
   }

   public FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(FragmentViewBindingDelegate delegate) {
      this.delegate = delegate;
   }
}
