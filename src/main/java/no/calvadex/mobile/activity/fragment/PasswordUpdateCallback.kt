package no.calvadex.mobile.activity.fragment

/**
 * The password save of a [NewPasswordFragment] (request 4019): the FragmentEventCallback hub's
 * kind 1 (its constructor with the activity), under the name the fragment calls it by. A saved
 * password sets RESULT_OK and finishes the activity.
 */
typealias PasswordUpdateCallback = FragmentEventCallback
