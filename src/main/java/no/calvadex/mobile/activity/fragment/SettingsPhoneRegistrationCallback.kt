package no.calvadex.mobile.activity.fragment

/**
 * The settings screen's phone-row loader under the name SettingsFragment calls: PhoneNumberLabelCallback
 * (request 4079; the registered number, or the "no number" label; any error shows "-").
 */
typealias SettingsPhoneRegistrationCallback = PhoneNumberLabelCallback
