/*
 * Adds nothing to TouchViewHolder, whose constructor installs the touch forwarder.
 */
package app.travel.ui;

import android.view.View;

public final class ListPlainViewHolder extends TouchViewHolder {
   public ListPlainViewHolder(View view) {
      super(view);
   }
}
