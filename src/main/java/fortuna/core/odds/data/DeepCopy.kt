package fortuna.core.odds.data

object DeepCopy {
    fun deepCopy(source: Map<String, String?>): Map<String, String> {
        // LinkedHashMap keeps the source's key order in the copy.
        val result: MutableMap<String, String> = LinkedHashMap()
        for (key in source.keys) {
            result[key] = source[key].toString()
        }
        return result
    }

    // Implementation of interface for generic list type T
    fun <T : Copyable<T>> deepCopy(source: List<T>): List<T> {
        // One copy per element, in source order; an empty source gives an empty list.
        val result: MutableList<T> = ArrayList()
        for (t in source) {
            result.add(t.deepCopy())
        }
        return result
    }

    // Interface for objects that can produce a deep copy of themselves
    interface Copyable<T> {
        // Do a deep copy and return the value
        fun deepCopy(): T
    }
}
