package app.launch;

/**
 * Hilt entry-point interface of PhoneRegistrationActivity; the generated component (app/di) implements it.
 */
public interface PhoneRegistrationActivityComponent {
}
