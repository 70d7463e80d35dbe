/*
 * Stores the chosen endpoint, API version, design flag and tutorial skip, and writes a YmChat bot
 * id that matches the environment of the endpoint URL to persistent data. Both setEndpoint and
 * applyEndpoint route through setBotId, which picks the stage, test or prod id by substring.
 * Separately, an observer started at construction turns every current-endpoint result into a
 * Boolean flag that the UI reads through getLiveData.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.EndpointResult
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.log.FortunaLogger
import melnotro.api.holder.CacheRegistry
import app.auth.EndpointSaveUseCase
import app.auth.NativeApiUrlProvider
import app.auth.RepositoryObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EndpointViewModel(
    private val persistentData: PersistentData,
    private val getRestApiUrl: NativeApiUrlProvider,
    private val observeCurrentEndpoint: RepositoryObserver,
    private val storeCurrentEndpoint: EndpointSaveUseCase,
) : ViewModel() {
    /**
     * A replay of one with no extra buffer and DROP_OLDEST means emit never suspends and only the
     * latest flag is kept, so a new collector immediately gets the last value.
     */
    private val endpointEvents = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Built once, so every getLiveData caller shares one LiveData, which collects the flow only
     * while it has active observers.
     */
    private val endpointLiveData = endpointEvents.asLiveData()

    init {
        viewModelScope.launch {
            // Emits true only for an EndpointResult.Set result, and every other result type
            // becomes false.
            observeCurrentEndpoint.observeData().collect { res ->
                endpointEvents.emit(
                    res is EndpointResult.Set,
                )
            }
        }
    }

    // YmChat bot id for the production environment
    private val prodBotId: String
        get() = when {
            "cz" == "PL".lowercase() -> "YMCHAT_PROD_BOT_ID_PL"
            "cz" == "SK".lowercase() -> "YMCHAT_PROD_BOT_ID_SK"
            "cz" == "HR".lowercase() -> "YMCHAT_PROD_BOT_ID_HR"
            "czplay".contains("cz") -> "YMCHAT_PROD_BOT_ID_CZPLAY"
            "casaplay".contains("cz") -> "YMCHAT_PROD_BOT_ID_CASAPLAY"
            "roplay".contains("cz") -> "YMCHAT_PROD_BOT_ID_ROPLAY"
            "skplay".contains("cz") -> "YMCHAT_PROD_BOT_ID_SK"
            "hrplay".contains("cz") -> "YMCHAT_PROD_BOT_ID_HR"

            else -> ""
        }

    // YmChat bot id for the stage environment
    private val stageBotId: String
        get() = when {
            "cz" == "PL".lowercase() -> "YMCHAT_STAGE_BOT_ID_PL"
            "cz" == "SK".lowercase() -> "YMCHAT_STAGE_BOT_ID_SK"
            "cz" == "HR".lowercase() -> "YMCHAT_STAGE_BOT_ID_HR"
            "czplay".contains("cz") -> "YMCHAT_STAGE_BOT_ID_CZPLAY"
            "casaplay".contains("cz") -> "YMCHAT_STAGE_BOT_ID_CASAPLAY"
            "roplay".contains("cz") -> "YMCHAT_STAGE_BOT_ID_ROPLAY"
            "skplay".contains("cz") -> "YMCHAT_STAGE_BOT_ID_SK"
            "hrplay".contains("cz") -> "YMCHAT_STAGE_BOT_ID_HR"
            else -> ""
        }

    // YmChat bot id for the test environment
    private val testBotId: String
        get() = when {
            "cz" == "PL".lowercase() -> "YMCHAT_TEST_BOT_ID_PL"
            "cz" == "SK".lowercase() -> "YMCHAT_TEST_BOT_ID_SK"
            "cz" == "HR".lowercase() -> "YMCHAT_TEST_BOT_ID_HR"
            "czplay".contains("cz") -> "YMCHAT_TEST_BOT_ID_CZPLAY"
            "casaplay".contains("cz") -> "YMCHAT_TEST_BOT_ID_CASAPLAY"
            "roplay".contains("cz") -> "YMCHAT_TEST_BOT_ID_ROPLAY"
            "skplay".contains("cz") -> "YMCHAT_TEST_BOT_ID_SK"
            "hrplay".contains("cz") -> "YMCHAT_TEST_BOT_ID_HR"
            else -> ""
        }

    /**
     * Returns the launched Job, so callers can wait for the bot id write or ignore it.
     */
    fun setBotId(endpoint: String) =
        viewModelScope.launch {
            // The match runs on the whole URL, with stage checked before test, so a URL containing
            // both words gets the stage id and one with neither falls through to prod.
            val ymChatId =
                if (endpoint.contains("stage")) {
                    stageBotId
                } else if (endpoint.contains("test")) {
                    testBotId
                } else {
                    // TODO for prod
                    prodBotId
                }
            persistentData.setYmChatId(ymChatId)
            FortunaLogger.log("YmChat botId set to $ymChatId")
        }

    /**
     * Writes the prod id without looking at any endpoint URL.
     */
    fun setBotIdForProd() =
        viewModelScope.launch {
            persistentData.setYmChatId(prodBotId)
        }

    fun setEndpoint(
        endpoint: Endpoint,
        apiVersion: String,
        skipTutorial: Boolean,
        isNewDesign: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This starts its own coroutine in viewModelScope rather than a child of this one, so
            // the bot id write is not awaited and may finish before or after the steps below.
            setBotId(endpoint.url)

            storeCurrentEndpoint.saveEndpoint(endpoint)

            persistentData.setNewDesign(isNewDesign)
            persistentData.setApiVersion(apiVersion)

            // When skipTutorial is false, the tutorial flag keeps whatever value it already had.
            if (skipTutorial) {
                persistentData.setSmartPopupBooleanByKey("newWelcomeTutorial")
            }

            // The cache registry is cleared only after the new endpoint, design flag and API
            // version have been written.
            CacheRegistry.clearCache()
        }
    }

    /**
     * Called by LauncherActivity once the current endpoint is set: the YmChat bot id follows the
     * environment (prod, stage, test) of that endpoint's native API URL.
     */
    fun applyEndpoint() {
        // A null native API URL means nothing is logged and the bot id is left unchanged.
        getRestApiUrl.getNativeApiUrl()?.let { url ->
            FortunaLogger.log("Endpoint applied: $url")
            setBotId(url)
        }
    }

    fun getLiveData(): LiveData<Boolean> {
        return endpointLiveData
    }

    companion object
}
