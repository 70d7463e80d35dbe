package melnotro.dialog;

import melnotro.qy.a_2;

public abstract class DismissAction implements DismissListener {

    public abstract a_2 getAction();

    @Override
    public final boolean onDismiss() {
        // The action's result is ignored and dismissal is always reported as true.
        getAction().invoke();
        return true;
    }
}
