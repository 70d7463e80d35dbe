package melnotro.dialog;

import melnotro.qy.a_2;

public abstract class BooleanDismissAction implements DismissListener {

    public abstract a_2 getAction();

    @Override
    public final boolean onDismiss() {
        // Unboxes the result, so a null or non-Boolean result throws at runtime.
        return (Boolean) getAction().invoke();
    }
}
