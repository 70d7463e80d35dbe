/*
 * Reads the hero banner autoscroll duration in milliseconds from the remote configuration. observe
 * streams it, and getDefault reads the current value once.
 */
package cz.pelvalin.fortuna.repository

import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import melnotro.home.HeroBannerAutoscrollRepository

/** The hero banner's page duration from the remote configuration (heroBannerAutoScrollDurationMs). */
class HeroBannerAutoscrollRepositoryImpl(
    private val remoteConfigRepository: RemoteConfigRepository,
) : HeroBannerAutoscrollRepository {
    /**
     * distinctUntilChanged passes only a changed duration, so updates to other config fields emit
     * nothing here.
     */
    override fun observe(): Flow<Int> =
        remoteConfigRepository.data.map { it.heroBannerAutoScrollDurationMs }.distinctUntilChanged()

    override fun getDefault(): Int = remoteConfigRepository.data.value.heroBannerAutoScrollDurationMs
}
