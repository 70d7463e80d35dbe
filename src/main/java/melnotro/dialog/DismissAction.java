/*
 * Dismiss listener that runs the subclass's action, ignores its return value and always reports
 * true.
 */
package melnotro.dialog;

import kotlin.jvm.functions.Function0;

public abstract class DismissAction implements DismissListener {

    public abstract Function0 getAction();

    @Override
    public final boolean onDismiss() {
        getAction().invoke();
        return true;
    }
}
