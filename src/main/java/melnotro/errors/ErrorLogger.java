package melnotro.errors;

/**
 * Receives exceptions the app catches and reports.
 */
public interface ErrorLogger {
    void logException(Exception exception);
}
