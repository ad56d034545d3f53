package services

/**
 * Base of the database migrator service: the Hilt-built IntentService base that injects it
 * ([app.service.UpgradeDbIntentService]).
 */
typealias BaseIntentService = app.service.UpgradeDbIntentService
