/*
 * Five installation states; the stored ordinals run from 0 (ATTEMPT_MIGRATION) to 4
 * (REGISTER_ERROR), so new states go last.
 */
package installation;

/**
 * Where the app's Firebase installation stands; stored by ordinal (see TicketStore.persistInstallation),
 * so the order must not change.
 */
public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
