/*
 * Only the constructor is declared, so every outcome behaves as in ContextRequest; being abstract,
 * it must be subclassed before use.
 */
package loading;

import android.content.Context;

/** A request callback on a context whose subclass handles success and error (see ContextRequest). */
public abstract class BasicRequest extends ContextRequest {

    public BasicRequest(Context context) {
        super(context);
    }
}
