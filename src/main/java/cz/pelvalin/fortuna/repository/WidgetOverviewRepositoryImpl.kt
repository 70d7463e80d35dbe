/*
 * Provides the live-events widget's overview by adapting BaseOverviewRepositoryImpl. An anonymous
 * subclass supplies the subscription id, the channel and the REST call that loads the widget data.
 * The outer class keeps no state of its own and forwards all five RemoteConfigSource calls to that
 * instance.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.support.DeviceInfo
import melnotro.dispatchers.AppDispatchers
import app.session.PersistedListAccessor
import app.home.RemoteConfigSource
import app.dispatch.Localiser
import app.remoteconfig.SmartOddsConfig

class WidgetOverviewRepositoryImpl(
    appDispatchers: AppDispatchers,
    configuration: Configuration,
    private val liveService: LiveService,
    userRepository: UserRepository,
    string: Localiser,
    loadFavoriteMatchesUseCase: PersistedListAccessor,
    isSmartOddsEnabled: SmartOddsConfig,
    modelProvider: LiveOverviewModelProvider,
) : RemoteConfigSource {

    /**
     * The anonymous object also implements RemoteConfigSource, so the outer class's overrides can
     * forward to it one by one.
     */
    private val overviewRepository = object : BaseOverviewRepositoryImpl(
        appDispatchers,
        userRepository,
        string,
        configuration,
        loadFavoriteMatchesUseCase,
        isSmartOddsEnabled,
        modelProvider
    ), RemoteConfigSource {
        // The id is the homepage subscription value, a hyphen, then DeviceInfo's generated id, as
        // in "<subscription>-<deviceId>".
        override fun getSubscriptionId(): String {
            return "${
                configuration.getSubscription("homepage")
            }-${DeviceInfo.INSTANCE.generateId()}"
        }

        // The channel comes from the liveEventsWidget topic, while the id above uses the homepage
        // subscription.
        override fun getSubscriptionChannel() = configuration.getTopicPath("liveEventsWidget")

        // Any result other than ApiResult.Success returns null; on success, buildModel receives
        // the fetched data together with the previous model.
        override suspend fun fetchOverview(model: LiveOverviewModel?): LiveOverviewModel? {
            val widgetOverviewData = apiCall {
                liveService.loadWidgetOverview()
            }
            return if (widgetOverviewData is ApiResult.Success) {
                buildModel(widgetOverviewData.data, model, null)
            } else {
                null
            }
        }
    }

    /**
     * Each override delegates directly to overviewRepository.
     */
    override fun subscribe() = overviewRepository.subscribe()

    override fun refresh() = overviewRepository.refresh()

    override fun state() = overviewRepository.state()

    override fun closePreviousSubscription() = overviewRepository.closePreviousSubscription()

    override fun connectToSubscription() = overviewRepository.connectToSubscription()
}
