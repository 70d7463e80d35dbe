package fortuna.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as flowCombine

/** combine for eighteen flows: [transform] gets the latest value of each, in order. */
@Suppress("UNCHECKED_CAST", "LongParameterList")
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, T18, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    flow7: Flow<T7>, flow8: Flow<T8>, flow9: Flow<T9>, flow10: Flow<T10>, flow11: Flow<T11>, flow12: Flow<T12>,
    flow13: Flow<T13>, flow14: Flow<T14>, flow15: Flow<T15>, flow16: Flow<T16>, flow17: Flow<T17>, flow18: Flow<T18>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, T18) -> R,
): Flow<R> =
    flowCombine(
        flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9,
        flow10, flow11, flow12, flow13, flow14, flow15, flow16, flow17, flow18,
    ) { v ->
        transform(
            v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7, v[7] as T8, v[8] as T9,
            v[9] as T10, v[10] as T11, v[11] as T12, v[12] as T13, v[13] as T14, v[14] as T15, v[15] as T16,
            v[16] as T17, v[17] as T18,
        )
    }

/** combine for six flows: [transform] gets the latest value of each, in order. */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> =
    flowCombine(flow1, flow2, flow3, flow4, flow5, flow6) { v ->
        transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6)
    }
