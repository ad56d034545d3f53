package app.myplace;

import ec.k_2;

import rb.p_2;

/**
 * Routes a batching callback to one of three receivers picked by kind; any kind other than 0 or 1
 * goes to the last branch.
 */
public final class CallbackInvoker implements k_2 {
    public final int kind;
    public final Object target;

    public CallbackInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        p_2 unit = p_2.a;
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 must stay the places fill, because the DAO passes 0 when it splits large key
        // sets.
        switch (kind) {
            case 0:
                ((MyPlaceDao) target).fillPlaces((r.f_2) o);
                return unit;
            case 1:
                ((ViewModelProviderFactory) target).fillRelations((r.f_2) o);
                return unit;
            default:
                ((MyPlaceItem) target).fillRelations((r.f_2) o);
                return unit;
        }
    }
}
