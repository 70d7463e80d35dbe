package melnotro.result

import app.result.Result2
import app.result.ResultKt

/**
 * The value of a Success as the type the caller expects, or null for a Failure or a missing result.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result2?.valueOrNull(): T? = this?.let { ResultKt.valueOrNull(it) as T? }

/** The value of a Success, or defaultValue for a Failure or a missing result. */
@Suppress("UNCHECKED_CAST")
fun <T> Result2?.valueOrDefault(defaultValue: T): T =
    this?.let { ResultKt.valueOrDefault(it, defaultValue) as T } ?: defaultValue
