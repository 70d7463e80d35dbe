/*
 * Declares a confirmation prompt with a message, a title and a cancelable flag.
 */
package melnotro.prematchui;

public interface NotificationSink {
    void showConfirmation(String message, String title, boolean cancelable);
}
