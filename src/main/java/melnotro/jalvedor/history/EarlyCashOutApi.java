package melnotro.jalvedor.history;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;

import melnotro.hy.c;

/**
 * Same shape as JalvedorHistoryApi2: a trailing c argument and an Object result.
 */
public interface EarlyCashOutApi {
  Object cancel(String paramString, c paramContinuation);
  
  Object checkEarlyCashOut(String paramString, c paramContinuation);
  
  Object earlyCashOut(String paramString, double paramDouble, EarlyCashOutStrategy paramEarlyCashOutStrategy, c paramContinuation);
}
