package melnotro.dialog;

import melnotro.qy.p;

/**
 * Callback given a DismissListener together with a p, plus a closed notification.
 */
public interface DialogCallback {
    void onResult(DismissListener listener, p handler);

    void notifyClosed();
}
