/*
 * Specialises the base overview repository by building a subscription id and a channel from
 * configuration keys. Every constructor argument is passed to the base class unchanged.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider;
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.repository.BaseOverviewRepositoryImpl;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.Configuration;

import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import app.session.PersistedListAccessor;
import kotlin.coroutines.Continuation;
import app.remoteconfig.SmartOddsConfig;
import fortuna.support.DeviceInfo;

public final class SubscriptionOverviewRepository extends BaseOverviewRepositoryImpl implements OverviewRepository {

    /**
     * Kept here so the overrides below can build the id and the channel.
     */
    public final Configuration configuration;

    public SubscriptionOverviewRepository(
            AppDispatchers appDispatchers,
            UserRepository userRepository,
            Localiser localiser,
            Configuration configuration,
            PersistedListAccessor loadFavoriteMatchesUseCase,
            SmartOddsConfig isSmartOddsEnabled,
            LiveOverviewModelProvider modelProvider
    ) {
        // The same configuration is handed to the base class and also stored in this class.
        super(appDispatchers, userRepository, localiser, configuration, loadFavoriteMatchesUseCase, isSmartOddsEnabled, modelProvider);
        this.configuration = configuration;
    }

    @Override
    public String getSubscriptionId() {
        // Joins the configured subscription name and the device id with a hyphen, for example
        // "abc" and "xyz" give "abc-xyz".
        return configuration.getSubscription("promotedEvents") + "-" + DeviceInfo.INSTANCE.generateId();
    }

    @Override
    public String getSubscriptionChannel() {
        return configuration.getTopicPath("topLiveEventsWidget");
    }

    @Override
    public Object fetchOverview(LiveOverviewModel model, Continuation continuation) {
        return null;
    }
}
