package views;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars of the Java screens: the one-line makeSnackbar of the merged app.ui.feedback.ViewHelper,
 * made on the fragment's view like snackbars.ViewHelper.
 */
public final class ViewHelper {

   private ViewHelper() {
   }

   /** A snackbar with text on the fragment's view for duration; null when the fragment has no view. */
   public static Snackbar makeSnackbar(CharSequence text, Fragment fragment, int duration) {
      return snackbars.ViewHelper.createSnackbar(text, fragment, duration);
   }

   /** A screen's root set up for edge-to-edge: kept clear of the system bars (insets.InsetsHelper). */
   public static void setupView(View view) {
      insets.InsetsHelper.applyInsets(view);
   }
}
