package store

/**
 * The trip and ticket-action repository that the backend coroutines of app.pickup2 (trip search,
 * its retry, the trip-actions check) run for; their bodies were compiled into those coroutine
 * classes, so it holds no state of its own. One instance is shared through StoreHolder.store.
 */
class Store
