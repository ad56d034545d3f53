/*
 * Adapts a class descriptor to the type-provider contract, reporting the descriptor's default type
 * as its type. Identity rests on the descriptor alone. Equality, hashing and text all read that
 * one field, so two wrappers around the same descriptor behave as one key.
 */
package app.classdesc;

import types.KotlinType;
import types.SimpleType;
import runtime.RuntimeUtils;
import descriptors.ClassDescriptor;
import descriptorimpl.ClassDescriptorBase;

public final class DescriptorClassType implements TypeProvider {
    public final ClassDescriptor classDescriptor;

    /**
     * Accepts only the base descriptor implementation but stores it under the wider interface
     * type. The argument goes through the runtime not-null check before it is kept.
     */
    public DescriptorClassType(ClassDescriptorBase classDescriptor) {
        RuntimeUtils.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
    }

    @Override
    public final KotlinType getType() {
        SimpleType defaultType = this.classDescriptor.getDefaultType();
        RuntimeUtils.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public final boolean equals(Object other) {
        ClassDescriptor classDescriptor;
        DescriptorClassType descriptorTypeId;
        if (other instanceof DescriptorClassType) {
            descriptorTypeId = (DescriptorClassType) other;
        } else {
            descriptorTypeId = null;
        }
        if (descriptorTypeId != null) {
            classDescriptor = descriptorTypeId.classDescriptor;
        } else {
            classDescriptor = null;
        }
        // Anything that is not this class is compared as null rather than rejected early.
        return RuntimeUtils.areEqual(this.classDescriptor, classDescriptor);
    }

    @Override
    public final int hashCode() {
        // Hashes only the descriptor, which keeps it consistent with equals.
        return this.classDescriptor.hashCode();
    }

    @Override
    public final String toString() {
        SimpleType defaultType = this.classDescriptor.getDefaultType();
        RuntimeUtils.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return "Class{" + defaultType + "}";
    }
}
