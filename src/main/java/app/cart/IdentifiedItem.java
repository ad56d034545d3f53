/*
 * Gives each subclass instance a random UUID when it is constructed; the id is final and is read
 * through getId.
 */
package app.cart;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public abstract class IdentifiedItem {
    public static final int $stable = 8;
    private final UUID id;

    public IdentifiedItem() {
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
        this.id = uuid;
    }

    public final UUID getId() {
        return this.id;
    }
}
