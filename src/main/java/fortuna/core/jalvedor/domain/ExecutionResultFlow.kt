package fortuna.core.jalvedor.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs one call as a flow of JalvedorResult2: Loading first, then Success with the value or
 * Failure with the exception. Cancellation is not turned into a Failure.
 */
fun <T> executionResultFlow(block: suspend () -> T): Flow<JalvedorResult2<T>> = flow {
    emit(loadingResult())
    val result: JalvedorResult2<T> = try {
        JalvedorResult2.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        JalvedorResult2.Failure(e)
    }
    emit(result)
}

/** The same execution flow under the names the view models use. */
fun <T> executionFlow(block: suspend () -> T): Flow<JalvedorResult2<T>> = executionResultFlow(block)

fun <T> executeAsFlow(block: suspend () -> T): Flow<JalvedorResult2<T>> = executionResultFlow(block)

fun <T> resultOf(block: suspend () -> T): Flow<JalvedorResult2<T>> = executionResultFlow(block)

/** Idle and Loading carry no data, so their shared instances serve every result type. */
@Suppress("UNCHECKED_CAST")
fun <T> idleResult(): JalvedorResult2<T> = JalvedorResult2.Idle.instance as JalvedorResult2<T>

@Suppress("UNCHECKED_CAST")
fun <T> loadingResult(): JalvedorResult2<T> = JalvedorResult2.Loading.instance as JalvedorResult2<T>

/** A state holder for one execution, starting Idle. */
fun mutableExecutionResult(): MutableStateFlow<JalvedorResult2<*>> = MutableStateFlow(idleResult<Any?>())

fun mutableExecutionState(): MutableStateFlow<JalvedorResult2<*>> = mutableExecutionResult()

/** True while any of the given executions is loading. */
fun combineLoading(vararg states: Flow<JalvedorResult2<*>>): Flow<Boolean> =
    combine(states.toList()) { results -> results.any { it is JalvedorResult2.Loading } }

fun isExecutionLoading(vararg states: Flow<JalvedorResult2<*>>): Flow<Boolean> = combineLoading(*states)

/** The exception of the first failed execution, or null when none has failed. */
fun executionError(vararg states: Flow<JalvedorResult2<*>>): Flow<Exception?> =
    combine(states.toList()) { results ->
        results.firstNotNullOfOrNull { (it as? JalvedorResult2.Failure<*>)?.exception }
    }

fun <T> Flow<JalvedorResult2<T>>.onSuccess(action: suspend (T) -> Unit): Flow<JalvedorResult2<T>> =
    onEach { if (it is JalvedorResult2.Success) action(it.data) }

fun <T> Flow<JalvedorResult2<T>>.onExecutionSuccess(action: suspend (T) -> Unit): Flow<JalvedorResult2<T>> =
    onSuccess(action)

fun <T> Flow<JalvedorResult2<T>>.onSuccessStateUpdate(action: suspend (T) -> Unit): Flow<JalvedorResult2<T>> =
    onSuccess(action)

fun <T> Flow<JalvedorResult2<T>>.onFailure(action: suspend (Exception) -> Unit): Flow<JalvedorResult2<T>> =
    onEach { if (it is JalvedorResult2.Failure) action(it.exception) }

fun <T> Flow<JalvedorResult2<T>>.onError(action: suspend (Exception) -> Unit): Flow<JalvedorResult2<T>> =
    onFailure(action)

fun <T> Flow<JalvedorResult2<T>>.onExecutionError(action: suspend (Exception) -> Unit): Flow<JalvedorResult2<T>> =
    onFailure(action)

/** Runs after a Success or a Failure alike. */
fun <T> Flow<JalvedorResult2<T>>.onFinished(action: suspend () -> Unit): Flow<JalvedorResult2<T>> =
    onEach { if (it is JalvedorResult2.Success || it is JalvedorResult2.Failure) action() }

/** Mirrors whether the execution is loading into the given flag. */
fun <T> Flow<JalvedorResult2<T>>.withLoading(loading: MutableStateFlow<Boolean>): Flow<JalvedorResult2<T>> =
    onEach { loading.value = it is JalvedorResult2.Loading }

fun <T> Flow<JalvedorResult2<T>>.withLoadingState(loading: MutableStateFlow<Boolean>): Flow<JalvedorResult2<T>> =
    withLoading(loading)

fun <T> Flow<JalvedorResult2<T>>.withProgress(progress: MutableStateFlow<Boolean>): Flow<JalvedorResult2<T>> =
    withLoading(progress)

fun <T> Flow<JalvedorResult2<T>>.withState(loading: MutableStateFlow<Boolean>): Flow<JalvedorResult2<T>> =
    withLoading(loading)

/** Publishes every result of the execution into the given state. */
fun <T> Flow<JalvedorResult2<T>>.trackState(state: MutableStateFlow<in JalvedorResult2<T>>): Flow<JalvedorResult2<T>> =
    onEach { state.value = it }

fun <T> Flow<JalvedorResult2<T>>.bindExecutionState(state: MutableStateFlow<in JalvedorResult2<T>>): Flow<JalvedorResult2<T>> =
    trackState(state)

fun <T> executionResultFlowWith(
    execution: Flow<JalvedorResult2<T>>,
    state: MutableStateFlow<in JalvedorResult2<T>>,
): Flow<JalvedorResult2<T>> = execution.trackState(state)

/** Sets [tokenExpired] when the execution fails with HTTP 401 (the jalvedor token has expired). */
fun <T> Flow<JalvedorResult2<T>>.handleJalvedorTokenExpired(tokenExpired: MutableStateFlow<Boolean>): Flow<JalvedorResult2<T>> =
    onEach {
        if (it is JalvedorResult2.Failure && (it.exception as? fortuna.core.network.exceptions.ApiException)?.code == 401) {
            tokenExpired.value = true
        }
    }
