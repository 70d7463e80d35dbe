package melnotro.dialog;

import kotlin.jvm.functions.Function2;

/**
 * Callback given a DismissListener together with a p, plus a closed notification.
 */
public interface DialogCallback {
    void onResult(DismissListener listener, Function2 handler);

    void notifyClosed();
}
