package launch;

/**
 * Hilt entry-point interface of ThirdPartyLauncherActivity; the generated component (app/di) implements it.
 */
public interface ThirdPartyLauncherComponent {
}
