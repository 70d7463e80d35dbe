package melnotro.arena

/** Hands the pending ticket arena link to the arena screen, once. */
class EvlaFenLinkController(
    private val linkStore: EvlaFenLinkStore,
) {
    /** The pending link, cleared on read so it is opened only once. */
    fun consumeLink(): String? = linkStore.link.also { linkStore.link = null }
}
