/*
 * Two alias names for the same schedule type.
 */
package app.ticket2

/**
 * A product template's periods of sale: weekday (1 = Monday .. 7 = Sunday) to time ranges, the
 * class PaymentSchedule (ProductTemplateDef.validPeriods, SpecifiedDateTimes' validPeriod).
 */
typealias ValidPeriods = PaymentSchedule

/**
 * The singular alias, interchangeable with ValidPeriods.
 */
typealias ValidPeriod = PaymentSchedule
