package keys

/** The customer-service number helpers under the name the restore summary imports. */
typealias KeyUtils = app.util.KeyUtils
