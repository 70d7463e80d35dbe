package cz.pelvalin.fortuna.model.configuration.remote

import fortuna.core.config.data.RemoteConfigRepository
import melnotro.icon.FlagProvider

/** Whether team icons are shown, read from the current remote configuration on every call. */
class IsTeamIconsEnabledUseCaseImpl(
    private val remoteConfigRepository: RemoteConfigRepository
) : FlagProvider {
    override fun invoke(): Boolean = remoteConfigRepository.data.value.isTeamIconsEnabled
}
