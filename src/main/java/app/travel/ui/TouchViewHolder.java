/*
 * A base holder that sets a ParentTouchForwarder as the item view's touch listener when it is
 * constructed.
 */
package app.travel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TouchViewHolder extends RecyclerView.ViewHolder {
   public TouchViewHolder(View view) {
      super(view);
      view.setOnTouchListener(new ParentTouchForwarder());
   }
}
