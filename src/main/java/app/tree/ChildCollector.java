/*
 * Stateless singleton that maps an object to a list of a() results, one for each member of its o()
 * collection, in that collection's iteration order. obj must cast to e1_2 and a1_2, and every
 * element to a1_2; otherwise a ClassCastException is thrown.
 */
package app.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import sb.p_2;

import tc.e1_2;

import wc.a1_2;

public final class ChildCollector implements pe.a_2 {
    public static final ChildCollector INSTANCE = new ChildCollector();

    @Override // pe.a_2
    public final Iterable a(Object obj) {
        int i = yd.d_2.a;
        e1_2 item = (e1_2) obj;
        Collection collection = ((a1_2) item).o();
        ArrayList arrayList = new ArrayList(p_2.V0(collection));
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            arrayList.add(((a1_2) it.next()).a());
        }
        return arrayList;
    }
}
