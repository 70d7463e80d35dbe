/*
 * Turns the configured home-page entries into the ordered list of widgets the home screen shows.
 * load drops entries that are hidden or have no view type, sorts the rest by their order value and
 * maps each view type to the widget of the same name.
 */
package fortuna.feature.home.data

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.HomeScreenItem
import fortuna.feature.home.model.HomePageWidget
import melnotro.home.HomeConfigurationRepository

internal class HomeConfigurationRepositoryImpl(
    val configuration: Configuration
) : HomeConfigurationRepository {

    /**
     * A missing appStructure or homepage yields an empty list, and entries with equal order keep
     * their configured order because sortedBy is stable.
     */
    override fun load(): List<HomePageWidget> = configuration.appStructure?.homepage
        .orEmpty()
        .filter { it.view != null && it.visibility }
        .sortedBy { it.order }
        .mapNotNull(::toDomain)

    /**
     * The null branch keeps the when exhaustive, and a null result lets mapNotNull drop the item.
     */
    private fun toDomain(screenItem: HomeScreenItem): HomePageWidget? = when (screenItem.view) {
        null -> null
        HomeScreenItem.ViewType.TOP_EVENTS -> HomePageWidget.TOP_EVENTS
        HomeScreenItem.ViewType.LIVE_EVENTS -> HomePageWidget.LIVE_EVENTS
        HomeScreenItem.ViewType.TOP_COMPETITIONS -> HomePageWidget.TOP_COMPETITIONS
        HomeScreenItem.ViewType.UPCOMING_EVENTS -> HomePageWidget.UPCOMING_EVENTS
        HomeScreenItem.ViewType.CROSS_SELL -> HomePageWidget.CROSS_SELL
        HomeScreenItem.ViewType.CAROUSEL -> HomePageWidget.CAROUSEL
        HomeScreenItem.ViewType.KYC -> HomePageWidget.KYC
        HomeScreenItem.ViewType.MARATHONS -> HomePageWidget.MARATHONS
        HomeScreenItem.ViewType.TICKET_ARENA -> HomePageWidget.TICKET_ARENA
        HomeScreenItem.ViewType.QUICK_NAVIGATION -> HomePageWidget.QUICK_NAVIGATION
        HomeScreenItem.ViewType.PREMADE_AKO -> HomePageWidget.PREMADE_AKO
    }
}
