package melnotro.jalvedor.history;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;

import kotlin.coroutines.Continuation;

/**
 * Same shape as JalvedorHistoryProvider: a trailing Continuation argument and an Object result.
 */
public interface EarlyCashOutApi {
  Object cancel(String paramString, Continuation paramContinuation);
  
  Object checkEarlyCashOut(String paramString, Continuation paramContinuation);
  
  Object earlyCashOut(String paramString, double paramDouble, EarlyCashOutStrategy paramEarlyCashOutStrategy, Continuation paramContinuation);
}
