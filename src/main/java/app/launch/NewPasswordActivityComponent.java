package app.launch;

/**
 * Hilt entry-point interface of NewPasswordActivity; the generated component (app/di) implements it
 * (through ChangePasswordComponent).
 */
public interface NewPasswordActivityComponent {
}
