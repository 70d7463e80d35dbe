package melnotro.settingsdomain;

/**
 * Crashes the app on purpose, so crash reporting can be checked.
 */
public interface CrashTestUseCase {
    void execute();
}
