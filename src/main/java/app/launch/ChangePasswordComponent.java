package app.launch;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 */
public interface ChangePasswordComponent extends NewPasswordActivityComponent {
}
