package melnotro.data

/**
 * The default data source DefaultDataSourceFactory builds; it needs nothing from the scope. It gives the pre-match
 * detail's toolbar colour of a sport (by its id or icon key); no sport has a colour of its own here, so each gets
 * the dark toolbar colour.
 */
class DefaultDataSource {
    fun getColor(sport: String): String = DEFAULT_COLOR

    private companion object {
        const val DEFAULT_COLOR = "#1D1D1B"
    }
}
