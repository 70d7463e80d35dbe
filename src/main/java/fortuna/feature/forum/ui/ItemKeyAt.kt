package fortuna.feature.forum.ui

/**
 * Key of the item at the given index.
 */
internal class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    /**
     * Index must lie within items, or the lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
