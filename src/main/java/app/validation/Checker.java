/*
 * Base for checks that carry a fixed description and a kind. The test itself comes from subclasses
 * such as MemberOrExtensionCheck. render hands the check and the descriptor to
 * CursorUtils.failureMessage.
 */
package app.validation;

import app.checks.CursorUtils;
import app.descriptors.CityBikeFragmentCompanion;
import org.jetbrains.annotations.NotNull;

public abstract class Checker implements PurchaseSource {

    public int kind;
    public final String description;

    public Checker(@NotNull String description, int kind) {
        this.kind = kind;
        this.description = description;
    }

    @Override
    @NotNull
    public final String getDescription() {
        return description;
    }

    @Override
    @NotNull
    public final String render(@NotNull CityBikeFragmentCompanion descriptor) {
        return CursorUtils.failureMessage(this, descriptor);
    }

    /**
     * marker is not used.
     */
    public Checker(String description, int kind, int marker) {
        // Any kind other than 1 is stored as 0.
        this(description, kind == 1 ? 1 : 0);
    }
}
