package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding implements o5.a_2 {

    @NonNull
    public final RecyclerView list;

    /**
     * Holds one RecyclerView and nothing else.
     */
    public RecyclerViewBinding(@NonNull RecyclerView list) {
        this.list = list;
    }
}
