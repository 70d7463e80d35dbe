/*
 * Orders string-keyed pairs descending by key by swapping the compared operands.
 */
package fortuna.feature.jalvedor.presentation

class PairKeyDescComparator : Comparator<Pair<String, Any?>> {
    override fun compare(o1: Pair<String, Any?>, o2: Pair<String, Any?>): Int {
        return compareValues(o2.first, o1.first)
    }
}
