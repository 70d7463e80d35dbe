package fortuna.core.utils

/** A copy of the list where every element matching [predicate] is replaced by [replacement] of it. */
fun <T> List<T>.replaceIf(replacement: (T) -> T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) replacement(it) else it }
