package jalvedor.history;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import kotlin.coroutines.Continuation;

/**
 * Both methods take a trailing Continuation and return an untyped Object.
 */
public interface JalvedorHistoryDataSource {
    Object getBHDetail(String jalvedorId, JalvedorDetailSourceDto jalvedorDetailSourceDto, Continuation continuation);
    Object getJalvedorInspirationCount(String jalvedorId, Continuation continuation);
}
