/*
 * Wraps a single RecyclerView that is both its only field and its root; nothing is looked up by
 * id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView list;

    public RecyclerViewBinding(@NonNull RecyclerView list) {
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return list;
    }
}
