/*
 * Contract for objects that hand out a Kotlin type when asked.
 */
package app.classdesc;

import types.KotlinType;

public interface TypeProvider {
    KotlinType getType();
}
