/*
 * Dismiss listener whose result is the Boolean the subclass's action returns; a non-Boolean result
 * throws ClassCastException.
 */
package melnotro.dialog;

import kotlin.jvm.functions.Function0;

public abstract class BooleanDismissAction implements DismissListener {

    public abstract Function0 getAction();

    @Override
    public final boolean onDismiss() {
        return (Boolean) getAction().invoke();
    }
}
