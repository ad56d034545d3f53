/*
 * Static helper for a short toast; the private constructor keeps it from being instantiated.
 */
package messages;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast (the travel tab's delete mode reports how many places it deleted). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
