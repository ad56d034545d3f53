package app.travel.ui;

import android.view.View;

/**
 * Behaves exactly as TouchViewHolder, which sets the view's touch listener.
 */
public final class ListTouchViewHolder extends TouchViewHolder {
   public ListTouchViewHolder(View view) {
      super(view);
   }
}
