package fortuna.core.network

import fortuna.core.log.FortunaLogger

/**
 * State of a network request as the repositories and screens see it: loaded data, an error (message, HTTP code,
 * cause), an empty answer, a request in flight, or idle (nothing requested). Idle is a kind of Empty: no data.
 */
sealed class ApiResult<out T>(open val data: T?, open val message: String?) {

    data class Success<out T>(override val data: T) : ApiResult<T>(data, null) {
        val value: T get() = data
    }

    data class Error<out T>(
        override val message: String? = null,
        val code: Int? = null,
        val throwable: Throwable? = null,
        override val data: T? = null,
    ) : ApiResult<T>(data, message) {
        /** Writes the error (message, code and cause) to the app log. */
        fun log() {
            val text = "ApiResult error code=$code: ${message.orEmpty()}"
            if (throwable != null) FortunaLogger.error(throwable, text) else FortunaLogger.error(text)
        }
    }

    open class Empty<out T> : ApiResult<T>(null, null) {
        override fun toString(): String = javaClass.simpleName
    }

    class Idle<out T> : Empty<T>()

    class Loading<out T>(override val data: T? = null) : ApiResult<T>(data, null) {
        override fun toString(): String = "Loading(data=$data)"
    }

    /** The data of a success, null for every other state. */
    val valueOrNull: T? get() = (this as? Success)?.data

    companion object {
        fun <T> success(data: T): ApiResult<T> = Success(data)

        fun <T> of(data: T): ApiResult<T> = Success(data)

        fun <T> error(mainMessage: String? = null, code: Int? = null, data: T? = null): ApiResult<T> =
            Error(mainMessage, code, null, data)

        fun <T> failure(throwable: Throwable): ApiResult<T> = Error(throwable.message, null, throwable)

        fun <T> empty(): ApiResult<T> = Empty()

        fun <T> idle(): ApiResult<T> = Idle()

        fun <T> loading(data: T? = null): ApiResult<T> = Loading(data)
    }
}
