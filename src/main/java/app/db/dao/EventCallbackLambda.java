package app.db.dao;

/**
 * Routes a callback to one of six loaders on the target. Each index is fixed to one relation, so
 * renumbering breaks every place that builds this with a literal index.
 */
public final class EventCallbackLambda implements ec.k_2 {

    // Selects which relation loader of the target is called.
    public final int index;
    public final TicketStore target;

    public EventCallbackLambda(TicketStore target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch returns the same unit value, and the loaders' own results are never passed
        // back.
        rb.p_2 unit = rb.p_2.a;
        int index = this.index;
        TicketStore target = this.target;
        switch(index) {
            case 0: {
                target.loadPickupCodeZones((r.l_2)object);
                return unit;
            }
            case 1: {
                target.loadTicketStops((r.l_2)object);
                return unit;
            }
            case 2: {
                target.loadTicketProfiles((r.l_2)object);
                return unit;
            }
            case 3: {
                target.loadPickupCodeProfiles((r.l_2)object);
                return unit;
            }
            case 4: {
                target.loadTicketZones((r.l_2)object);
                return unit;
            }
            default: {
                target.loadPickupCodeStops((r.l_2)object);
                return unit;
            }
        }
    }
}
