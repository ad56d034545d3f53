/*
 * Five severity levels, declared from lowest to highest, so the ordinals rise with severity.
 */
package app.remote;

/**
 * The level of a log line the app sends to the backend's log (InstanceRegistrationTask through
 * TraceIdFactory.registerInstance); the same levels as the app's own log.
 */
public enum LayoutCallback {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    CRITICAL
}
