package metadata.read;

import java.util.ArrayList;

import kd.y_2;
import kd.z_2;

// Collects the string elements of an array argument and hands them to onStrings when the array ends.
public abstract class StringCollectingVisitor implements z_2 {

    /**
     * Elements arrive one by one through e and stay here until a converts them to an array;
     * non-string elements are dropped.
     */
    public final ArrayList strings = new ArrayList();

    @Override
    public final y_2 d(rd.b_2 annotationClassId) {
        // Nested annotation elements are not visited.
        return null;
    }

    @Override
    public final void e(Object value) {
        if (value instanceof String) {
            strings.add((String) value);
        }
    }

    @Override
    public final void c(rd.b_2 enumClassId, rd.f_2 enumEntryName) {}

    @Override
    public final void b(wd.f_2 source) {}

    @Override
    public final void a() {
        // Called once when the array ends; an empty array yields a zero-length String array.
        onStrings((String[]) strings.toArray(new String[0]));
    }

    public abstract void onStrings(String[] strings);
}
