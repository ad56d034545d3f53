/*
 * Holds a shared singleton instance and a list with one default code.
 */
package app.common;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final List codes = CollectionsKt.listOf("TRO");
}
