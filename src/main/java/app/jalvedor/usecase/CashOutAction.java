/*
 * Declares a suspending action that cashes out a ticket for an amount under an early cash-out
 * strategy.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;

import kotlin.coroutines.Continuation;

public interface CashOutAction {
    Object invoke(String ticketId, double amount, EarlyCashOutStrategy earlyCashOutStrategy, Continuation coroutineContinuation);
}
