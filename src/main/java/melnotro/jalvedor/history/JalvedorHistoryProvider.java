/*
 * Declares the data calls for jalvedor history: checking a jalvedor from three strings, fetching a
 * detail from a string and a JalvedorDetailSourceDto, loading the detail configuration, counting
 * inspirations for one string, and loading an overview from lists, two Integers, two Calendars and
 * a string.
 */
package melnotro.jalvedor.history;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import kotlin.coroutines.Continuation;

import java.util.Calendar;
import java.util.List;

/**
 * Every method takes a trailing Continuation argument and returns Object, not a typed result.
 */
public interface JalvedorHistoryProvider {
  Object checkJalvedor(String paramString1, String paramString2, String paramString3, Continuation paramContinuation);
  
  Object getBHDetail(String paramString, JalvedorDetailSourceDto paramJalvedorDetailSourceDto, Continuation paramContinuation);
  
  Object getBHDetailConfig(Continuation paramContinuation);
  
  Object getJalvedorInspirationCount(String paramString, Continuation paramContinuation);
  
  Object loadBHOverview(List paramList1, Integer paramInteger1, Integer paramInteger2, Calendar paramCalendar1, Calendar paramCalendar2, List paramList2, String paramString, List paramList3, Continuation paramContinuation);
}
