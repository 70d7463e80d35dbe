package fortuna.core.utils

/**
 * Marker for the final results of a [Resource]: [Resource.Data] and [Resource.Error].
 */
sealed interface ResultTag
