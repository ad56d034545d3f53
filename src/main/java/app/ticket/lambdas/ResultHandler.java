/*
 * Resumes a suspended coroutine with a result converted according to kind, so callback-style
 * results can complete a suspend call.
 */
package app.ticket.lambdas;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx or Play-services result to a waiting coroutine (R8 merged these lambdas into one
 * class; kind picks what is resumed). 2: a list of trip patterns -> its first one (or null);
 * 3: an error -> a failure; 4: the last known Location -> its LatLng (or null).
 */
public class ResultHandler implements Function1<Object, Unit> {
    public final Continuation continuation;
    public final int kind;

    public ResultHandler(Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (kind) {
            case 2: {
                List list = (List) value;
                // A null or empty list resumes with null; otherwise only the first element is
                // passed on.
                continuation.resumeWith(list == null || list.isEmpty() ? null : list.get(0));
                break;
            }
            case 3:
                // createFailure wraps the throwable, so the suspended call throws it when resumed.
                // value must be a Throwable or the cast fails.
                continuation.resumeWith(ResultKt.createFailure((Throwable) value));
                break;
            case 4: {
                Location location = (Location) value;
                // A null location resumes with null instead of a LatLng.
                continuation.resumeWith(location == null ? null : new LatLng(location.getLatitude(), location.getLongitude()));
                break;
            }
            default:
                // Any other kind passes value on unchanged as a successful result.
                continuation.resumeWith(value);
        }
        return Unit.INSTANCE;
    }
}
