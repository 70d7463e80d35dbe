package cz.pelvalin.fortuna.utils

/**
 * Puts a divider between every two neighbouring items (none before the first or after the last);
 * the divider factory gets the position that the divider takes in the returned list.
 */
fun <T> List<T>.withDividers(divider: (Int) -> T): List<T> {
    val result = ArrayList<T>(if (isEmpty()) 0 else size * 2 - 1)
    forEachIndexed { index, item ->
        if (index > 0) {
            result.add(divider(result.size))
        }
        result.add(item)
    }
    return result
}
