package app.launch;

/**
 * Hilt entry-point interface of RegistrationEnterSmsVerificationCodeActivity; the generated component (app/di) implements it.
 */
public interface RegistrationEnterSmsVerificationCodeActivityComponent {
}
