package app.ticket2

/** [featureFlag] with [moduleFlags]' entries in place of its own (the Kotlin callers' named form). */
fun FeatureFlags(featureFlag: FeatureFlags, moduleFlags: Map<String, Boolean>): FeatureFlags =
    FeatureFlags(featureFlag, HashMap<Any?, Any?>(moduleFlags))
