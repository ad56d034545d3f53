package no.calvadex.mobile.activity.fragment

/** The location picker's filter request under the name the realtime screen uses. */
typealias FilterRequest = LocationFilterParcel
