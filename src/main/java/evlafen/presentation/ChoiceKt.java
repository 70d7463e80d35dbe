package evlafen.presentation;

import melnotro.p10.c;
import melnotro.p10.e;

public abstract class ChoiceKt {
    /**
     * Returns the receiver only when condition is true and the receiver is non-null. In every
     * other case it returns defaultFlow, which may itself be null.
     */
    public static final c choose(c $this$choose, boolean condition, c defaultFlow) {
        if (!condition) {
            $this$choose = null;
        }

        if ($this$choose == null) {
            $this$choose = defaultFlow;
        }

        return $this$choose;
    }

    // Kotlin default-arguments bridge: when (mask & 2) is set, defaultFlow is replaced by e.C(null).
    public static c choose$default(c flow, boolean condition, c defaultFlow, int mask, Object marker) {
        c defaultValue = defaultFlow;
        if ((mask & 2) != 0) {
            defaultValue = e.C(null);
        }

        return choose(flow, condition, defaultValue);
    }
}
