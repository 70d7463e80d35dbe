package fortuna.core.utils

/**
 * A value together with its loading status.
 */
sealed interface Resource<out T> {

    /**
     * Loading has no state. Any two Loading objects are equal and hash to the same constant.
     */
    object Loading : Resource<Nothing> {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Loading
        }

        override fun hashCode(): Int {
            return 993167459
        }

        override fun toString(): String {
            return "Loading"
        }
    }

    /**
     * Only Data and Error carry ResultTag, so ResultTag tells a final result apart from Loading.
     * The payload may be null, which hashes to 0.
     */
    data class Data<out T>(val data: T) : Resource<T>, ResultTag

    /**
     * Holds the failure. Equality and hash come from the exception itself, so unless its class
     * overrides them, two Errors match only when they hold the same exception object.
     */
    data class Error<out T>(val exception: Exception) : Resource<T>, ResultTag
}
