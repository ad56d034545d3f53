/*
 * Creates a ViewBinding lazily from the fragment's root view with bindingFactory and caches it in
 * binding. BindingClearObserver sets that field back to null in its onDestroy. The constructor
 * registers a ViewLifecycleObserver on the fragment's own lifecycle. getValue acts as a property
 * getter: it returns a cached binding as is and otherwise builds a new one from the current view.
 */
package app.fragment.support;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

/**
 * A delegate to access a ViewBinding from a Fragment.
 *
 * <p>This encapsulates a central pitfall of Fragments since they can have independent view and
 * Fragment lifecycles.</p>
 */
public final class FragmentViewBinding {
    public final Fragment fragment;
    public final Function1 bindingFactory;
    public ViewBinding binding;

    public FragmentViewBinding(final Fragment fragment, final Function1 bindingFactory) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        this.bindingFactory = bindingFactory;
        fragment.getLifecycle().addObserver(new ViewLifecycleObserver(this));
    }

    public final ViewBinding getValue(final Fragment thisRef, final KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        final ViewBinding current = binding;
        if (current != null) return current;
        // isAtLeast(INITIALIZED) is false only for DESTROYED, so this check rejects only a view
        // lifecycle that has already ended. The cast expects the lifecycle to be a
        // LifecycleRegistry.
        if (!((LifecycleRegistry)fragment.getViewLifecycleOwner().getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }
        // requireView throws if the fragment currently has no view.
        final View requireView = thisRef.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView(...)");
        final ViewBinding newBinding = (ViewBinding)bindingFactory.invoke(requireView);
        // The binding stays cached until it is cleared, so later calls skip the factory.
        binding = newBinding;
        return newBinding;
    }
}
