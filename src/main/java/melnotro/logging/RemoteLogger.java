package melnotro.logging;

import fortuna.core.log.FortunaLogger;

/**
 * Second sink of NetworkLogger next to Logcat. No remote reporting library is served in this
 * build, so the lines go to the app's log (FortunaLogger).
 */
public final class RemoteLogger {
    public static final RemoteLogger instance = new RemoteLogger();

    private RemoteLogger() {
    }

    public void reportDebug(String tag, String message) {
        FortunaLogger.INSTANCE.debug(message, tag);
    }

    public void reportError(String tag, String message, Throwable error) {
        FortunaLogger.INSTANCE.error(error, message, tag);
    }
}
