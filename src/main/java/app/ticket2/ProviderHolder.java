/*
 * Wraps a CountdownTimer so it can be passed wherever an ItemDecorator is expected.
 */
package app.ticket2;

import app.countdown.ItemDecorator;
import org.jetbrains.annotations.NotNull;

public final class ProviderHolder implements ItemDecorator {
    public final CountdownTimer provider;

    public ProviderHolder(@NotNull CountdownTimer provider) {
        this.provider = provider;
    }
}
