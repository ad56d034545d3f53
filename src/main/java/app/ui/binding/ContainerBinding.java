package app.ui.binding;

import android.widget.FrameLayout;

import binding.Binding;

/**
 * Holds a single FrameLayout container.
 */
public final class ContainerBinding implements Binding {
  public final FrameLayout container;

  public ContainerBinding(FrameLayout container) {
    this.container = container;
  }

}
