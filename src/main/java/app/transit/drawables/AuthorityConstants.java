/*
 * Holds a single fixed list of four authority identifier strings, kept in the order written.
 */
package app.transit.drawables;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AuthorityConstants {
    public static final List AUTHORITIES = CollectionsKt.listOf(new String[]{
            "RUT:Authority:RUT",
            "BRA:Authority:1",
            "OST:Authority:1",
            "OPP:Authority:1"
    });
}
