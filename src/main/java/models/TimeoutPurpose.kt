package models

/** Why a request may time out: the error dialog words its timeout message by it. */
enum class TimeoutPurpose { DEFAULT, PURCHASE, RECEIPT }
