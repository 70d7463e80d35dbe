package app.jalvedor.usecase;

import kotlin.coroutines.Continuation;

/**
 * Suspending action that cancels the jalvedor with the given ticket id.
 */
public interface JalvedorCancelAction {
    Object invoke(String ticketId, Continuation coroutineContinuation);
}
