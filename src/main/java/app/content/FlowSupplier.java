/*
 * Single-method callback that returns a coroutine Flow.
 */
package app.content;

public interface FlowSupplier {

    kotlinx.coroutines.flow.Flow invoke();
}
