package app.launch;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 * The restore screens the list opens (by phone number, by app id, the summary) come with it.
 */
public interface ListRestoreComponent extends launch.RestoreFromPhoneNumberComponent,
        launch.RestoreFromInstanceNameComponent, launch.RestoreSummaryComponent {
}
