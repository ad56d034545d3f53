/*
 * Declares the queries and operations a type checker needs over type markers. It covers equality
 * and subtype tests, nullability and kind checks, access to constructors, supertypes and arguments
 * by index or as lists, and builders for nullability variants, intersections and flexible or
 * captured forms. The interface holds no state, and each implementation decides how a marker is
 * read.
 */
package typesystem;

import ie.c1_2;
import ie.d0_2;
import ie.e0_2;
import ie.j0_2;
import ie.m1_2;
import ie.q_2;
import ie.u_2;
import ie.x0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import je.l_2;

public interface TypeSystemContext {
    /**
     * Compares TypeMarkers, while isSameType below takes KotlinTypeMarkers.
     */
    boolean areEqualTypes(TypeMarker a, TypeMarker b);

    q_2 getTypeConstructor(TypeMarker type);

    List getTypeArguments(RigidType type);

    boolean isDefinitelyNotNull(KotlinTypeMarker type);

    x0_2 getLowerBoundOf(TypeMarker type);

    RigidType getOriginal(RigidType type);

    boolean isSameType(KotlinTypeMarker a, KotlinTypeMarker b);

    boolean isNothing(KotlinTypeMarker type);

    boolean isIntersection(KotlinTypeMarker type);

    boolean isStubType(SimpleTypeMarker type);

    e0_2 getRawType(ClassTypeMarker type);

    boolean isAnnotated(RigidType type);

    boolean isInlineClass(SimpleTypeMarker type);

    boolean isReifiable(KotlinTypeMarker type);

    boolean isTypeVariable(TypeMarker type);

    TypeMarker unwrapCapture(TypeMarker type);

    int argumentCount(SimpleTypeMarker type);

    int countArguments(RigidType type);

    e0_2 makeNotNullable(ClassTypeMarker type);

    e0_2 withNullability(RigidType type);

    x0_2 getTypeProjection(RigidType type);

    e0_2 asSimpleTypeOrNull(TypeMarker type);

    /**
     * Reads from the TypeArgumentList that getArgumentList returns; sizeOfArguments gives the
     * count for the same list.
     */
    c1_2 getArgument(TypeArgumentList list, int index);

    Collection getSupertypes(TypeMarker type);

    int getVariance(c1_2 argument);

    boolean isError(TypeMarker type);

    List getArguments(KotlinTypeMarker type);

    /**
     * The list returned here is the type that getArgument and sizeOfArguments accept, and
     * CheckedTypeList implements it.
     */
    TypeArgumentList getArgumentList(TypeMarker type);

    /**
     * Takes the checking context plus a single type; getNestedType returns that same context type,
     * so its result can be passed back in here.
     */
    boolean isSubtypeOf(TypeCheckerContext context, KotlinTypeMarker subType);

    e0_2 captureFromArguments(FlexibleTypeMarker type);

    void resetTypeChecks(RigidType type);

    boolean isStarProjection(c1_2 argument);

    boolean isDynamic(TypeMarker type);

    boolean isSingleClassifier(TypeMarker type);

    boolean isMarkedNullable(RigidType type);

    boolean isInterface(TypeMarker type);

    SimpleTypeMarker asDefinitelyNotNull(TypeMarker type);

    c1_2 createTypeArgument(vd.b_2 type);

    e0_2 getLowerBoundIfFlexible(RigidType type);

    l_2 getClassDescriptor(SimpleTypeMarker classType);

    void markStable(TypeMarker type);

    void addSubtypeConstraint(TypeMarker type, KotlinTypeMarker superType);

    u_2 getTypeInfo(RigidType type);

    boolean isSealed(KotlinTypeMarker type);

    boolean isTypeParameterType(KotlinTypeMarker type);

    c1_2 getTypeArgumentAt(TypeMarker type, int index);

    m1_2 getDefaultType(SimpleTypeMarker type);

    int sizeOfArguments(TypeArgumentList list);

    j0_2 getTypeSubstitution(RigidType type);

    e0_2 asFlexibleType(RigidType type);

    Collection getClassifierNames(KotlinTypeMarker type);

    int typeDepth(KotlinTypeMarker type);

    m1_2 projectionToType(c1_2 argument);

    je.a_2 getClassifierDescriptor(TypeMarker type);

    TypeCheckerContext getNestedType(KotlinTypeMarker type, int index);

    void markAsRecursive(TypeMarker type);

    m1_2 toSimpleType(RigidType type);

    boolean isFunctionType(m1_2 type);

    /**
     * Takes a raw ArrayList, so the element types are not checked at compile time.
     */
    m1_2 createIntersectionType(ArrayList types);

    c1_2 getArgumentOf(RigidType type, int index);

    d0_2 getTypeParameterBound(ClassTypeMarker type);

    boolean isNullableType(KotlinTypeMarker type);

    boolean isPrimitive(RigidType type);

    /**
     * Counts from a TypeCheckerContext, unlike countArguments and argumentCount, which take a
     * marker.
     */
    int getArgumentCountOf(TypeCheckerContext context);

    e0_2 withMarkedNullability(TypeMarker type, boolean nullable);
}
