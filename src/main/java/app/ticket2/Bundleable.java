/*
 * Contract for objects that can write themselves into an Android Bundle.
 */
package app.ticket2;

import android.os.Bundle;

public interface Bundleable {
    Bundle toBundle();
}
