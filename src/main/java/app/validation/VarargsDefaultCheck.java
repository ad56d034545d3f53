/*
 * Check that a function descriptor has no value parameter that declares a default value or is a
 * vararg. It keeps a fixed description. render hands the check and the descriptor to
 * CursorUtils.failureMessage, as Checker does.
 */
package app.validation;

import app.descriptors.CityBikeFragmentCompanion;
import app.descriptors.ValueParameter;
import app.descriptors.impl.ValueParameterImpl;
import app.checks.CursorUtils;
import app.tree.MyPlaceViewHolder;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class VarargsDefaultCheck implements PurchaseSource {

    public static final VarargsDefaultCheck INSTANCE = new VarargsDefaultCheck();

    @Override
    @NotNull
    public String getDescription() {
        return "should not have varargs or parameters with default values";
    }

    @Override
    public boolean hasNoVarargsOrDefaults(@NotNull CityBikeFragmentCompanion functionDescriptor) {
        Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
        List valueParameters = functionDescriptor.getValueParameters();
        Intrinsics.checkNotNullExpressionValue(valueParameters, "functionDescriptor.valueParameters");
        // With no parameters there is nothing to reject, so the check passes.
        if (valueParameters.isEmpty()) {
            return true;
        } else {
            Iterator iterator = valueParameters.iterator();

            while (iterator.hasNext()) {
                ValueParameter it = (ValueParameter) iterator.next();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A parameter passes only if declaresDefaultValue is false and its
                // varargElementType is null. The first parameter that fails either test ends the
                // loop with false, so for parameters (a, vararg b) the answer is false at b. The
                // cast requires every parameter to be a ValueParameterImpl, or a
                // ClassCastException follows.
                if (!MyPlaceViewHolder.declaresDefaultValue(it) && ((ValueParameterImpl) it).varargElementType == null) {
                    continue;
                }

                return false;
            }

            return true;
        }
    }

    @Override
    @NotNull
    public String render(@NotNull CityBikeFragmentCompanion descriptor) {
        return CursorUtils.failureMessage(this, descriptor);
    }
}
