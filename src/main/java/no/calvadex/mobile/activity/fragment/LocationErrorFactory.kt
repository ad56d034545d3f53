/*
 * Builds a LocationError from the type-first argument order and forwards to the constructor, which
 * takes the type last.
 */
@file:JvmName("LocationErrorFactory")
package no.calvadex.mobile.activity.fragment

/**
 * The private alias lets the same-named factory reach the class constructor unambiguously.
 */
private typealias LocationErrorClass = LocationError

/**
 * LocationError by the city bike screen's named arguments (its Java constructor takes them
 * positionally; the type comes first here so the two signatures differ).
 */
fun LocationError(type: ErrorCardType, titleRes: Int, messageRes: Int, buttonTextRes: Int): LocationError =
    LocationErrorClass(titleRes, messageRes, buttonTextRes, type)
