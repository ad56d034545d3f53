package push;

/**
 * Injector of the push messaging service (FcmMessageListenerService); the service component
 * implements it, and the service's base reads its dependencies from that component.
 */
public interface PushServiceComponent {
}
