package payment

/** The method's icon (getIconRes()) under the property name its Kotlin callers read. */
val PaymentMethod.iconRes: Int
    get() = getIconRes()
