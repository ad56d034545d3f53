/*
 * Supplies the child items of a CrisisGroup for an item tree, optionally reading them from the
 * group's nested group; the static crises list is shared across all instances.
 */
package app.crisis;

import android.app.Activity;

import defaults.EmptyListHolder;

import app.functions.ItemSource;

import app.model.CrisisGroup;

import app.helpers.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import no.calvadex.mobile.reise.model.reis3.Crisis;

public final class CrisisItemProvider
        implements ItemSource {
    public static List crises;
    /**
     * When true, children reads from the nested group; the no-argument constructor leaves it
     * false.
     */
    public boolean useNested;

    public CrisisItemProvider(boolean z) {
        this.useNested = z;
    }

    public CrisisItemProvider(Activity activity) {
        new CompositeDisposable();
        List<Crisis> list = crises;
        if (list != null) {
            if (!CommonUtils.areEqual(list, crises)) {
                if (!useNested) {
                    activity.overridePendingTransition(0, 0);
                }
                crises = list;
            }
            // Nested lookup is switched on only when the shared crises list is already set; with a
            // null list this constructor leaves useNested false.
            useNested = true;
            TreeSet mutableSetOf = new TreeSet();
            for (Crisis crisis : list) {
                mutableSetOf.addAll(crisis.getTransportTypes());
            }
        }
    }

    public CrisisItemProvider() {}

    @Override
    public Iterable children(Object item) {
        CrisisGroup crisisGroup = (CrisisGroup) item;
        if (useNested) {
            if (crisisGroup != null) {
                crisisGroup = crisisGroup.nested();
            } else {
                crisisGroup = null;
            }
        }
        // A null group, whether given or returned by nested(), or null items both end in the
        // shared empty list, so callers never receive null.
        Collection crises = crisisGroup != null ? (Collection) crisisGroup.items() : null;
        if (crises != null) {
            return crises;
        }
        return EmptyListHolder.EMPTY_LIST;
    }
}
