/*
 * Fills a ClassHeader from the arguments of a metadata annotation as a visitor walks them. The
 * kind chosen at construction decides which argument names count. Scalar values arrive through e
 * and are written into the header. f hands array arguments to ArrayVisitor or StringListVisitor
 * with a slot number that tells them which field to fill. Names outside the chosen kind are
 * ignored, nested annotations are never visited, and the remaining callbacks do nothing.
 */
package metadata.read;

import kd.y_2;
import kd.z_2;

public final class AnnotationArgumentVisitor implements y_2 {

    public final ClassHeader holder;

    // 0: header arguments (k, mv, xs, xi, pn and the d1/d2 arrays)
    // 1: only the "b" array
    // other: version, multifileClassName and the data/filePartClassNames/strings arrays
    public int kind;

    public AnnotationArgumentVisitor(ClassHeader classHeader, int kindCode) {
        this.kind = kindCode;
        this.holder = classHeader;
    }

    /**
     * Only codes 1 and 2 are kept as given; any other code, such as 5, becomes 0 and selects the
     * header arguments.
     */
    public AnnotationArgumentVisitor(ClassHeader classHeader, int kindCode, int ignored) {
        this(classHeader, kindCode == 1 ? 1 : kindCode == 2 ? 2 : 0);
    }

    @Override
    public final z_2 f(rd.f_2 name) {
        int kind = this.kind;
        if (kind == 0) {
            String argName = name.b();
            if ("d1".equals(argName)) {
                return new ArrayVisitor(this, 0);
            }
            if ("d2".equals(argName)) {
                return new ArrayVisitor(this, 1);
            }
        } else if (kind == 1) {
            String argName = name.b();
            if ("b".equals(argName)) {
                return new ArrayVisitor(this, 2);
            }
        } else {
            String argName = name.b();
            if ("data".equals(argName) || "filePartClassNames".equals(argName)) {
                // data and filePartClassNames share slot 0, so either name feeds the same target.
                return new StringListVisitor(this, 0);
            }
            if ("strings".equals(argName)) {
                return new StringListVisitor(this, 1);
            }
        }
        return null;
    }

    @Override
    public final y_2 d(rd.b_2 classId, rd.f_2 name) {
        return null;
    }

    @Override
    public final void e(Object value, rd.f_2 name) {
        int kind = this.kind;
        ClassHeader classHeader = this.holder;
        if (kind == 0) {
            String argName = name.b();
            if ("k".equals(argName)) {
                if (value instanceof Integer) {
                    // An integer code missing from Kind.byCode gives Kind.UNKNOWN, so after a k
                    // argument the header kind is never null; a non-integer value leaves it
                    // untouched.
                    Kind parsedKind = (Kind) Kind.byCode.get(((Number) value).intValue());
                    classHeader.kind = parsedKind != null ? parsedKind : Kind.UNKNOWN;
                }
            } else if ("mv".equals(argName)) {
                if (value instanceof int[]) {
                    classHeader.metadataVersion = (int[]) value;
                }
            } else if ("xs".equals(argName)) {
                if (value instanceof String) {
                    String extraString = (String) value;
                    // Empty strings are skipped, which leaves any earlier extraString in place; pn
                    // below follows the same rule.
                    if (!extraString.isEmpty()) {
                        classHeader.extraString = extraString;
                    }
                }
            } else if ("xi".equals(argName)) {
                if (value instanceof Integer) {
                    classHeader.extraInt = ((Number) value).intValue();
                }
            } else if ("pn".equals(argName)) {
                if (value instanceof String) {
                    String packageName = (String) value;
                    if (!packageName.isEmpty()) {
                        classHeader.packageName = packageName;
                    }
                }
            }
        } else if (kind != 1) {
            // Reached for every kind other than 0 and 1; kind 1 sets no scalar fields at all.
            String argName = name.b();
            if ("version".equals(argName)) {
                if (value instanceof int[]) {
                    classHeader.metadataVersion = (int[]) value;
                }
            } else if ("multifileClassName".equals(argName)) {
                // Unlike xs, a non-string value here sets extraString to null instead of leaving
                // the old value.
                classHeader.extraString = value instanceof String ? (String) value : null;
            }
        }
    }

    @Override
    public final void a() {}

    @Override
    public final void b(rd.f_2 name, rd.b_2 enumClassId, rd.f_2 enumEntryName) {}

    @Override
    public final void c(rd.f_2 name, wd.f_2 source) {}
}
