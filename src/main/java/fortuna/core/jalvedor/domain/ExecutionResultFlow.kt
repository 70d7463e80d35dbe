package fortuna.core.jalvedor.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs one call as a flow of ExecutionResult: Loading first, then Success with the value or
 * Failure with the exception. Cancellation is not turned into a Failure.
 */
fun <T> executionResultFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = flow {
    emit(loadingResult())
    val result: ExecutionResult<T> = try {
        ExecutionResult.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ExecutionResult.Failure(e)
    }
    emit(result)
}

/** The same execution flow under the names the view models use. */
fun <T> executionFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = executionResultFlow(block)

fun <T> executeAsFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = executionResultFlow(block)

fun <T> resultOf(block: suspend () -> T): Flow<ExecutionResult<T>> = executionResultFlow(block)

/** Idle and Loading carry no data, so their shared instances serve every result type. */
@Suppress("UNCHECKED_CAST")
fun <T> idleResult(): ExecutionResult<T> = ExecutionResult.Idle.instance as ExecutionResult<T>

@Suppress("UNCHECKED_CAST")
fun <T> loadingResult(): ExecutionResult<T> = ExecutionResult.Loading.instance as ExecutionResult<T>

/** A state holder for one execution, starting Idle. */
fun mutableExecutionResult(): MutableStateFlow<ExecutionResult<*>> = MutableStateFlow(idleResult<Any?>())

fun mutableExecutionState(): MutableStateFlow<ExecutionResult<*>> = mutableExecutionResult()

/** True while any of the given executions is loading. */
fun combineLoading(vararg states: Flow<ExecutionResult<*>>): Flow<Boolean> =
    combine(states.toList()) { results -> results.any { it is ExecutionResult.Loading } }

fun isExecutionLoading(vararg states: Flow<ExecutionResult<*>>): Flow<Boolean> = combineLoading(*states)

/** The exception of the first failed execution, or null when none has failed. */
fun executionError(vararg states: Flow<ExecutionResult<*>>): Flow<Exception?> =
    combine(states.toList()) { results ->
        results.firstNotNullOfOrNull { (it as? ExecutionResult.Failure<*>)?.exception }
    }

fun <T> Flow<ExecutionResult<T>>.onSuccess(action: suspend (T) -> Unit): Flow<ExecutionResult<T>> =
    onEach { if (it is ExecutionResult.Success) action(it.data) }

fun <T> Flow<ExecutionResult<T>>.onExecutionSuccess(action: suspend (T) -> Unit): Flow<ExecutionResult<T>> =
    onSuccess(action)

fun <T> Flow<ExecutionResult<T>>.onSuccessStateUpdate(action: suspend (T) -> Unit): Flow<ExecutionResult<T>> =
    onSuccess(action)

fun <T> Flow<ExecutionResult<T>>.onFailure(action: suspend (Exception) -> Unit): Flow<ExecutionResult<T>> =
    onEach { if (it is ExecutionResult.Failure) action(it.exception) }

fun <T> Flow<ExecutionResult<T>>.onError(action: suspend (Exception) -> Unit): Flow<ExecutionResult<T>> =
    onFailure(action)

fun <T> Flow<ExecutionResult<T>>.onExecutionError(action: suspend (Exception) -> Unit): Flow<ExecutionResult<T>> =
    onFailure(action)

/** Runs after a Success or a Failure alike. */
fun <T> Flow<ExecutionResult<T>>.onFinished(action: suspend () -> Unit): Flow<ExecutionResult<T>> =
    onEach { if (it is ExecutionResult.Success || it is ExecutionResult.Failure) action() }

/** Mirrors whether the execution is loading into the given flag. */
fun <T> Flow<ExecutionResult<T>>.withLoading(loading: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    onEach { loading.value = it is ExecutionResult.Loading }

fun <T> Flow<ExecutionResult<T>>.withLoadingState(loading: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    withLoading(loading)

fun <T> Flow<ExecutionResult<T>>.withProgress(progress: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    withLoading(progress)

fun <T> Flow<ExecutionResult<T>>.withState(loading: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    withLoading(loading)

/** Publishes every result of the execution into the given state. */
fun <T> Flow<ExecutionResult<T>>.trackState(state: MutableStateFlow<in ExecutionResult<T>>): Flow<ExecutionResult<T>> =
    onEach { state.value = it }

fun <T> Flow<ExecutionResult<T>>.bindExecutionState(state: MutableStateFlow<in ExecutionResult<T>>): Flow<ExecutionResult<T>> =
    trackState(state)

fun <T> executionResultFlowWith(
    execution: Flow<ExecutionResult<T>>,
    state: MutableStateFlow<in ExecutionResult<T>>,
): Flow<ExecutionResult<T>> = execution.trackState(state)

/** Sets [tokenExpired] when the execution fails with HTTP 401 (the jalvedor token has expired). */
fun <T> Flow<ExecutionResult<T>>.handleJalvedorTokenExpired(tokenExpired: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    onEach {
        if (it is ExecutionResult.Failure && (it.exception as? fortuna.core.network.exceptions.ApiException)?.code == 401) {
            tokenExpired.value = true
        }
    }
