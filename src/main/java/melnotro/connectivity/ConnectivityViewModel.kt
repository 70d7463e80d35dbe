package melnotro.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.ConnectivityRepository

/** Hands the screens the API health state the connectivity repository keeps. */
class ConnectivityViewModel(repository: ConnectivityRepository) : ViewModel() {
    val apiState: LiveData<ConnectivityRepository.ApiState> = repository.apiState
}
