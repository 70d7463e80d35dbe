/*
 * Declares a suspending action that loads a ticket's detail from a given detail source.
 */
package app.jalvedor.usecase;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import kotlin.coroutines.Continuation;

public interface LoadJalvedorDetailAction {
    Object invoke(String ticketId, JalvedorDetailSourceDto jalvedorDetailSourceDto, Continuation coroutineContinuation);
}
