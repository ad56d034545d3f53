/*
 * View holder for a row whose layout must contain a Button with id R.id.button. It binds the root
 * FrameLayout and that button, and clicks go to a ClickListener that holds this holder and the
 * LoadMoreAdapterDelegate.
 */
package yj;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ui.binding.LinkMessageDialogBinding;

import listeners.ClickListener;

import no.fylkestrafikk.tromsbillett.R;


public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final LinkMessageDialogBinding binding;

    public ButtonViewHolder(LoadMoreAdapterDelegate delegate, View view) {
        super(view);
        int buttonId = R.id.button;
        View rootView = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, buttonId);
        if (rootView != null) {
            // view itself is cast to FrameLayout, so the row's root must be one.
            this.binding = new LinkMessageDialogBinding((FrameLayout) view, (Button) rootView);
            ((Button) rootView).setOnClickListener(new ClickListener(29, this, delegate));
            return;
        }
        // With no such button, construction fails with a NullPointerException that names the
        // missing resource, so a wrong layout shows up when the holder is created.
        String missingId = view.getResources().getResourceName(buttonId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
