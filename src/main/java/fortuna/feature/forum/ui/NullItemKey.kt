package fortuna.feature.forum.ui

/**
 * Default content type: every item has a null content type.
 */
internal object NullItemKey : Function1<Any, Any?> {
    /**
     * A single shared type lets Compose reuse any item's layout.
     */
    override fun invoke(item: Any): Any? = null
}
