/*
 * Type2 subclass whose only change is a "{Transient} : " prefix when printed.
 */
package app.classdesc;

import types.KotlinType;

public final class TransientType extends Type2 {
    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }

    public TransientType(KotlinType type) {
        super(type);
    }
}
