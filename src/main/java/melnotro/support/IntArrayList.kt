package melnotro.support

/**
 * A growable list of primitive ints (OddButtonMatrix keeps its row starts in one): add, clear and a
 * copy as an IntArray.
 */
class IntArrayList(initialCapacity: Int = 10) {
    private var items = IntArray(initialCapacity)
    private var size = 0

    fun add(value: Int) {
        if (size == items.size) items = items.copyOf(maxOf(4, items.size * 2))
        items[size++] = value
    }

    fun clear() {
        size = 0
    }

    fun toArray(): IntArray = items.copyOf(size)
}
