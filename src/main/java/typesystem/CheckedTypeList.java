/*
 * ArrayList of type arguments whose contains, indexOf, lastIndexOf and remove first test the
 * element's type. Anything not of type c1_2, null included because instanceof is false for null,
 * is reported as absent (false or -1) without reaching ArrayList. The int constructor only
 * presizes capacity.
 */
package typesystem;

import ie.c1_2;

import java.util.ArrayList;

public final class CheckedTypeList extends ArrayList
        implements TypeArgumentList {

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof c1_2)) {
            return false;
        } else {
            return super.contains((c1_2) o);
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof c1_2)) {
            return -1;
        }
        return super.indexOf((c1_2) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof c1_2)) {
            return -1;
        }
        return super.lastIndexOf((c1_2) o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof c1_2)) {
            return false;
        }
        return super.remove((c1_2) o);
    }

    public CheckedTypeList(int i) {
        super(i);
    }
}
