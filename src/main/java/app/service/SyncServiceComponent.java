package app.service;

/**
 * Injector of the database upgrade service (AppDatabaseMigratorForegroundService); the service
 * component implements it, and the service's base reads its dependencies from that component.
 */
public interface SyncServiceComponent {
}
