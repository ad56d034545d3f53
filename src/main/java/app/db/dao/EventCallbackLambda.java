/*
 * Routes a Kotlin one-argument function call to one of a TicketStore's relation loaders. The
 * constructor fixes a target store and an index. Each invoke casts its argument to a LongMap,
 * passes it to the loader that the index picks, and returns Unit.
 */
package app.db.dao;

public final class EventCallbackLambda implements kotlin.jvm.functions.Function1 {

    // Selects which relation loader of the target is called.
    public final int index;
    public final TicketStore target;

    public EventCallbackLambda(TicketStore target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.index;
        TicketStore target = this.target;
        // Indexes 0 to 4 pick their own loaders. Every other value, negative ones included, falls
        // through to loadPickupCodeStops.
        switch(index) {
            case 0: {
                // An argument that is not a LongMap fails the cast with ClassCastException before
                // any loader runs.
                target.loadPickupCodeZones((collection.LongMap)object);
                return unit;
            }
            case 1: {
                target.loadTicketStops((collection.LongMap)object);
                return unit;
            }
            case 2: {
                target.loadTicketProfiles((collection.LongMap)object);
                return unit;
            }
            case 3: {
                target.loadPickupCodeProfiles((collection.LongMap)object);
                return unit;
            }
            case 4: {
                target.loadTicketZones((collection.LongMap)object);
                return unit;
            }
            default: {
                target.loadPickupCodeStops((collection.LongMap)object);
                return unit;
            }
        }
    }
}
