package app.launch;

/**
 * Hilt entry-point interface of PickPhoneCountryCodeActivity; the generated component (app/di) implements it.
 */
public interface PickPhoneCountryCodeActivityComponent {
}
