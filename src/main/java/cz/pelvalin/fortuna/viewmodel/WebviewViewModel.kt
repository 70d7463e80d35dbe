/*
 * Fetches a repository value, for virtual games or for an account URL key, and publishes it
 * through one observable stream, each request launched in the view model's scope on the main
 * dispatcher.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.repository.ClientRepository
import fortuna.core.brand.model.Brand
import app.logging.BrandProvider
import melnotro.livedata.publish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebviewViewModel(
    private val clientRepository: ClientRepository,
    loadBrandUseCase: BrandProvider
) : ViewModel() {

    /**
     * Both requests publish here, so observers of liveData cannot tell which call produced a
     * value.
     */
    private val singleLiveEvent = SingleLiveEvent<Any?>()
    val liveData: LiveData<Any?> = singleLiveEvent
    private val brand: Brand = loadBrandUseCase.loadBrand()

    fun openVirtualGames() = viewModelScope.launch(Dispatchers.Main) {
        singleLiveEvent.publish(clientRepository.fetchValue("virtuals_webview", "1"))
    }

    fun processUrlKey(urlKey: String) = viewModelScope.launch(Dispatchers.Main) {
        singleLiveEvent.publish(clientRepository.fetchValue("myaccount", urlKey))
    }
}
