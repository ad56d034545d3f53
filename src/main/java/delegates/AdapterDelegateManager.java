/*
 * Makes the library's delegate registration chainable: both methods return this manager.
 */
package delegates;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

/**
 * The delegates of one list: {@link #addAt} puts a delegate at a fixed view type, {@link #add}
 * takes the next free one.
 */
public class AdapterDelegateManager extends AdapterDelegatesManager {

    public AdapterDelegateManager addAt(int viewType, AdapterDelegate delegate) {
        // Registering a delegate for a view type that is already taken throws, because this call
        // does not ask the library to replace the existing one.
        addDelegate(viewType, delegate);
        return this;
    }

    public AdapterDelegateManager add(AdapterDelegate delegate) {
        addDelegate(delegate);
        return this;
    }
}
