package app.jalvedor.usecase;

import melnotro.hy.c;

/**
 * Suspending action that cancels the jalvedor with the given ticket id.
 */
public interface JalvedorCancelAction {
    Object invoke(String ticketId, c coroutineContinuation);
}
