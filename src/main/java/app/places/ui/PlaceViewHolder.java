/*
 * Row holder whose root view is the MyPlaceItem; clicks are taken on the separate LinearLayout
 * instead and passed to the place click listener with this holder.
 */
package app.places.ui;

import android.widget.LinearLayout;

import listeners.ClickListener;

import app.views.MyPlaceItem;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceViewHolder extends RecyclerView.ViewHolder {

    public final static int VIEW_TYPE = 0;

    /**************************************
     ** Instance
     *************************************/

    public MyLocationItem item;

    public PlaceViewHolder(PlaceClickListener listener, MyPlaceItem item, LinearLayout layout) {
        super(item);
        layout.setOnClickListener(new ClickListener(19, listener, this));
    }
}
