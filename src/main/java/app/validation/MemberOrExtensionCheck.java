/*
 * A Checker that passes a function descriptor when it has a dispatch receiver or an extension
 * receiver. INSTANCE holds the one preset description.
 */
package app.validation;

import app.descriptors.CityBikeFragmentCompanion;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MemberOrExtensionCheck extends Checker {
    /**
     * Passes kind 0, which the Checker constructor keeps as 0.
     */
    public static final MemberOrExtensionCheck INSTANCE = new MemberOrExtensionCheck("must be a member or an extension function", 0, 0);

    public MemberOrExtensionCheck(String description, int kind, int marker) {
        super(description, kind, marker);
    }

    @Override
    public final boolean hasNoVarargsOrDefaults(@NotNull CityBikeFragmentCompanion functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        // Fails only when both receivers are null; either one alone is enough to pass.
        return functionDescriptor.getDispatchReceiverParameter() != null || functionDescriptor.getExtensionReceiverParameter() != null;
    }
}
