package melnotro.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository

/**
 * The remote configuration for screens: the current value first, then every change.
 */
class RemoteConfigViewModel(
    remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {
    val stateLiveData: LiveData<RemoteConfig> = remoteConfigRepository.data.asLiveData()
}
