/*
 * Bundles a list source, state, config, options, resolver and callbacks fixed at construction, and
 * submits entries through the source's client. submit turns the entries into an ArrayList, inserts
 * a new header at the front, lets the client source apply that list and hands the result to
 * onComplete.
 */
package app.ui.actions;

import callbacks.Callback;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lists.ClientSource;
import lists.ListHeader;
import lists.ListOptions;
import lists.ListResult;

import state.ListConfig;
import state.ListState;

public final class ListSubmitter {
    public final ListSource client;
    public final ListState state;
    public final ListResult current;
    public final boolean isEnabled;
    public final boolean isEditable;
    public final ListConfig config;
    public final ListOptions options;
    public final ListResolver resolver;
    public final SaveResultCallback saveCallback;
    public final TariffZoneWrapper tariffZone;
    public final Callback onComplete;
    public final int requestCode;
    /**
     * Every argument is stored as given; tariffZone is not a parameter and always takes the shared
     * noValue default.
     */
    public ListSubmitter(ListSource client, ListState state, ListResult current, boolean isEnabled, boolean isEditable, ListConfig config, ListOptions options, ListResolver resolver, SaveResultCallback saveCallback, Callback onComplete, int requestCode) {
        UpgradeCardInfo defaultZone = AppUtilsKt.noValue;
        this.client = client;
        this.state = state;
        this.current = current;
        this.isEnabled = isEnabled;
        this.isEditable = isEditable;
        this.config = config;
        this.options = options;
        this.resolver = resolver;
        this.saveCallback = saveCallback;
        this.tariffZone = defaultZone;
        this.onComplete = onComplete;
        this.requestCode = requestCode;
    }
    // Applies the given entries with a header entry placed in front of them.
    public final void submit(List list) {
        ClientSource clientSource = this.client.clientSource;
        // The header goes in at index 0 of this ArrayList, so entries [a, b] reach apply as
        // [header, a, b].
        ArrayList arrayList = CollectionUtils.toArrayList(list);
        arrayList.add(0, new ListHeader());
        ListResult listResult = clientSource.apply(arrayList);
        // submit returns nothing; the applied result reaches the caller only through onComplete.
        this.onComplete.invoke(listResult);
    }
}
