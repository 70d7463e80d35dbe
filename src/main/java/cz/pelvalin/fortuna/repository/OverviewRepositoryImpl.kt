/*
 * Serves the live overview by handing every ObservableStateSource call to an anonymous
 * BaseOverviewRepositoryImpl subclass. That subclass supplies the parts that vary: the
 * subscription id, the socket channel to listen on, and a REST load of the overview that is built
 * into a model. liveService is the only constructor argument used here; all the others are passed
 * straight through to the base class.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import melnotro.dispatchers.AppDispatchers
import app.home.ObservableStateSource
import app.dispatch.Localiser
import app.remoteconfig.SmartOddsConfig
import app.session.PersistedListAccessor
import fortuna.support.DeviceInfo

class OverviewRepositoryImpl(
    appDispatchers: AppDispatchers,
    configuration: Configuration,
    userRepository: UserRepository,
    string: Localiser,
    private val liveService: LiveService,
    loadFavoriteMatches: PersistedListAccessor,
    isSmartOddsEnabled: SmartOddsConfig,
    modelProvider: LiveOverviewModelProvider,
) : ObservableStateSource {

    private val delegate = object : BaseOverviewRepositoryImpl(
        appDispatchers,
        userRepository,
        string,
        configuration,
        loadFavoriteMatches,
        isSmartOddsEnabled,
        modelProvider
    ), ObservableStateSource {
        // The id is the "overview" subscription name, a dash, then a generated device id.
        override fun getSubscriptionId() = configuration.getSubscription("overview") + "-" + DeviceInfo.INSTANCE.generateId()
        override fun getSubscriptionChannel(): String? {
            val topicPath = configuration.getTopicPath("overviewBatchSince_3_8_0")
            // Without the batch topic, fall back to the single-change overview topic.
            return if (topicPath == null) {
                // Batching is switched off only on this fallback path. When the batch topic
                // exists, the flag is left as it is.
                setMultipleChangesEnabled(false)
                configuration.getTopicPath("overview")
            } else {
                topicPath
            }
        }

        // Any non-success result, errors included, yields null. On success, the loaded data is
        // built into a model together with the previous model passed in.
        override suspend fun fetchOverview(model: LiveOverviewModel?): LiveOverviewModel? {
            return when(val result = apiCall { liveService.loadOverview() }) {
                is ApiResult.Success -> buildModel(result.data, model, null)
                else -> null
            }
        }
    }

    override fun state() = delegate.state()

    override fun refresh() {
        delegate.refresh()
    }

    override fun subscribe() = delegate.subscribe()

    override fun closePreviousSubscription() {
        delegate.closePreviousSubscription()
    }

    override fun connectToSubscription() {
        delegate.connectToSubscription()
    }
}
