package melnotro.home

import fortuna.feature.home.model.HomePageWidget

/** Which widgets the home page shows, in order, from the app configuration. */
interface HomeConfigurationRepository {
    fun load(): List<HomePageWidget>
}
