/*
 * Static entry points for Java screens: makeSnackbar forwards text, fragment and duration to
 * another makeSnackbar helper, and setupView hands a root view to InsetsHelper.applyInsets.
 * Neither adds logic of its own.
 */
package views;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars of the Java screens (the merged app.ui.feedback.ViewHelper's makeSnackbar) and a screen's
 * edge-to-edge setup.
 */
public final class ViewHelper {

   private ViewHelper() {
   }

   /** app.ui.feedback.ViewHelper.makeSnackbar under the name the Java screens import. */
   public static Snackbar makeSnackbar(CharSequence text, Fragment fragment, int duration) {
      return app.ui.feedback.ViewHelper.makeSnackbar(text, fragment, duration);
   }

   /** A screen's root set up for edge-to-edge: kept clear of the system bars (insets.InsetsHelper). */
   public static void setupView(View view) {
      insets.InsetsHelper.applyInsets(view);
   }
}
