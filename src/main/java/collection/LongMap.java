package collection;

import androidx.collection.LongSparseArray;

/** Values by a long key (a row id), as the relation loaders of TicketStore collect them. */
public class LongMap extends LongSparseArray<Object> {
}
