package melnotro.home

import kotlinx.coroutines.flow.Flow

/** How long the hero banner shows each page before it scrolls on (ms), from the app configuration. */
interface HeroBannerAutoscrollRepository {
    fun observe(): Flow<Int>

    /** The value used until the configuration gives one. */
    fun getDefault(): Int
}
