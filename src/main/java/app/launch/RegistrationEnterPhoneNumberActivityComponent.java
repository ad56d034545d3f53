package app.launch;

/**
 * Hilt entry-point interface of RegistrationEnterPhoneNumberActivity; the generated component (app/di) implements it.
 */
public interface RegistrationEnterPhoneNumberActivityComponent {
}
