package melnotro.configuration

/**
 * Configuration of the arena's top tickets lists (top wins, top losses). Those endpoints are not
 * paged, so pageSize only sizes the single page the list is wrapped in.
 */
class ArenaJalvedorController {
    val configuration: Configuration = Configuration()

    data class Configuration(
        val pageSize: Int = DEFAULT_PAGE_SIZE,
    )

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
