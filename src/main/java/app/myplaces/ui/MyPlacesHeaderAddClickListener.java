package app.myplaces.ui;

import android.view.View;

/**
 * The "add" button of the my-places header row (case 28 of the compiled click-listener hub
 * com.google.android.material.datepicker.p_2, which is in no file): hands the tap to the
 * delegate's click listener.
 */
public final class MyPlacesHeaderAddClickListener implements View.OnClickListener {
    private final MyPlacesHeaderAdapterDelegate delegate;

    public MyPlacesHeaderAddClickListener(MyPlacesHeaderAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.clickListener.invoke(view);
    }
}
