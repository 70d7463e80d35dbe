package melnotro.backgrounds

import fortuna.core.config.data.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background image URLs of the sports, from the configuration's sportResources (keyed by the sport's id or icon
 * key); a sport without one gets an empty URL.
 */
class DefaultDataHolder : KoinComponent {
    private val configuration: Configuration by inject()

    fun getUrl(sport: String): String = configuration.sportResources?.get(sport)?.background.orEmpty()
}
