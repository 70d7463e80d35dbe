package cz.pelvalin.fortuna.utils

/**
 * Puts a separator between every two neighbouring items (none before the first or after the last);
 * the separator factory gets the index, in this list, of the item before it.
 */
fun <T> List<T>.intersperse(separator: (Int) -> T): List<T> {
    val result = ArrayList<T>(if (isEmpty()) 0 else size * 2 - 1)
    forEachIndexed { index, item ->
        if (index > 0) {
            result.add(separator(index - 1))
        }
        result.add(item)
    }
    return result
}
