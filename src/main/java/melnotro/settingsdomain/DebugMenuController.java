package melnotro.settingsdomain;

/**
 * Opens the debug screens of the testing-options menu.
 */
public interface DebugMenuController {
    void openTranslationsScreen();

    void openRemoteConfigOverwrite();
}
