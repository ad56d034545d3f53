package app.types;

import descriptors.TypeParameterDescriptor;

import kotlin.jvm.internal.Intrinsics;

import typesystem.KotlinType;

/**
 * Groups a type parameter with the type used for its in-projection and the one used for its
 * out-projection. All three are required, and a null one fails in the constructor with the
 * parameter's name.
 */
public final class TypeParameterProjections {
    public final TypeParameterDescriptor typeParameter;
    public final KotlinType inProjection;
    public final KotlinType outProjection;

    public TypeParameterProjections(TypeParameterDescriptor typeParameterDescriptor, KotlinType type, KotlinType type2) {
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "typeParameter");
        Intrinsics.checkNotNullParameter(type, "inProjection");
        Intrinsics.checkNotNullParameter(type2, "outProjection");
        this.typeParameter = typeParameterDescriptor;
        this.inProjection = type;
        this.outProjection = type2;
    }
}
