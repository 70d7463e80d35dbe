/*
 * Orders string-keyed pairs ascending by key, ignoring the second value entirely.
 */
package fortuna.feature.jalvedor.presentation

class PairKeyComparator : Comparator<Pair<String, Any?>> {
    override fun compare(o1: Pair<String, Any?>, o2: Pair<String, Any?>): Int {
        return compareValues(o1.first, o2.first)
    }
}
