/*
 * Picks a flow by a flag, falling back to a default flow, and adds a default-arguments bridge.
 */
package evlafen.presentation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class ChoiceKt {
    public static final Flow choose(Flow $this$choose, boolean condition, Flow defaultFlow) {
        // A false flag discards the receiver, so either false or a null receiver yields
        // defaultFlow.
        if (!condition) {
            $this$choose = null;
        }

        if ($this$choose == null) {
            $this$choose = defaultFlow;
        }

        return $this$choose;
    }

    // Kotlin default-arguments bridge: when (mask & 2) is set, defaultFlow is replaced by e.C(null).
    public static Flow choose$default(Flow flow, boolean condition, Flow defaultFlow, int mask, Object marker) {
        Flow defaultValue = defaultFlow;
        if ((mask & 2) != 0) {
            // flowOf(null) emits one null and then completes.
            defaultValue = FlowKt.flowOf(null);
        }

        return choose(flow, condition, defaultValue);
    }
}
