/*
 * Type substitution that answers only for keys that are TicketRecord and gives null for any other
 * key. For a TicketRecord it returns the record's projection unchanged, except that a star
 * projection becomes an out-projection of the star's own type.
 */
package app.types;

import capture.TicketRecord;

import kotlin.jvm.internal.Intrinsics;

import typesystem.TypeKey;
import typesystem.TypeProjection;
import typesystem.TypeProjectionImpl;
import typesystem.TypeSubstitution;
import typesystem.Variance;

public final class TypeProjectionSubstitutor extends TypeSubstitution {
    @Override
    public final TypeProjection get(TypeKey typeKey) {
        TicketRecord ticketRecord;
        Intrinsics.checkNotNullParameter(typeKey, "key");
        if (typeKey instanceof TicketRecord) {
            ticketRecord = (TicketRecord) typeKey;
        } else {
            ticketRecord = null;
        }
        if (ticketRecord == null) {
            return null;
        }
        TypeProjection typeProjection = ticketRecord.getProjection();
        if (!typeProjection.isStarProjection()) {
            return typeProjection;
        }
        // Star projections are replaced by an out-projection of their type.
        return new TypeProjectionImpl(typeProjection.getType(), Variance.OUT_VARIANCE);
    }
}
