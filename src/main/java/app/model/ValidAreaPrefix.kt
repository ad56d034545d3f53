package app.model

/** The lead word of a ticket's valid-area text (ValidAreaText.create). */
enum class ValidAreaPrefix {
    VALID_IN,
}
