package app.core;

/**
 * Injector of the sticky ticket notification alarm receiver; the application component
 * implements it, and InjectableReceiver reads the receiver's dependency from that component.
 */
public interface ReceiverInjector {
}
