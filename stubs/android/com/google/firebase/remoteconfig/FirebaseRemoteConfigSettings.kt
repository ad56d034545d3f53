/*
 * STAND-IN for Firebase Remote Config's settings (com.google.firebase:firebase-config is not
 * served here); see FirebaseRemoteConfig. Only the members the app calls.
 */
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    /**
     * Negative intervals are accepted here; the real setter throws.
     */
    class Builder {
        /** Real default: 12 hours. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
