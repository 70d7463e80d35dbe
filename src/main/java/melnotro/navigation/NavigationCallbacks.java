/*
 * Declares void callbacks for a screen's loading, error, retry, cancel, confirm, dismiss, prepare
 * and send events.
 */
package melnotro.navigation;

public interface NavigationCallbacks {
    void showLoading();
    
    void setLoading( boolean isLoading );
    
    void onCancel();
    
    void onRetry();
    
    void showError(String message);
    
    void onConfirm();
    
    void onDismiss();

    void onPrepareClick();

    void onSendClick();
}
