package no.calvadex.mobile.util.extension;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.k_2;

import observers.ViewLifecycleOwnerObserver;

import viewbinding.FragmentViewBindingDelegate;

/**
 * Observer on the fragment lifecycle that subscribes to view lifecycle owners between c and d.
 */
public final class FragmentViewBindingDelegate$1 implements k_2 {
   public final ViewLifecycleOwnerObserver viewLifecycleOwnerLiveDataObserver;
   public final FragmentViewBindingDelegate delegate;

   @Override
   public final void c(g0_2 owner) {
      // Subscribing here lets each new view lifecycle owner receive the binding-clearing observer.
      this.delegate.fragment.getViewLifecycleOwnerLiveData().j(this.viewLifecycleOwnerLiveDataObserver);
   }

   @Override
   public final void d(g0_2 owner) {
      // Unsubscribes the same observer instance added in c, so removal matches registration.
      this.delegate.fragment.getViewLifecycleOwnerLiveData().f(this.viewLifecycleOwnerLiveDataObserver);
   }

   public FragmentViewBindingDelegate$1(FragmentViewBindingDelegate delegate) {
      this.delegate = delegate;
      this.viewLifecycleOwnerLiveDataObserver = new ViewLifecycleOwnerObserver(delegate, 1);
   }
}
