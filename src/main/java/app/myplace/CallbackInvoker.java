/*
 * Function object that passes its argument to a method on a held target, chosen by an integer
 * kind; kind 0 calls MyPlaceDao.fillPlaces with an ArrayMap, and every call returns Unit.
 */
package app.myplace;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MyPlaceDao) target).fillPlaces((ArrayMap) o);
                return unit;
            // SET ASIDE #1
        }
        return unit;
    }
}
