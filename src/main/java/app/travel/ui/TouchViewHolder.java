package app.travel.ui;

import android.view.View;

import holders.BaseViewHolder;

/**
 * Installs touch forwarding on every subclass's view.
 */
public abstract class TouchViewHolder extends BaseViewHolder {
   public TouchViewHolder(View view) {
      super(view);
      view.setOnTouchListener(new ParentTouchForwarder());
   }
}
