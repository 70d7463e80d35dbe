/*
 * Adapts the overview repository contract onto a SubscriptionOverviewRepository built in the
 * constructor, and passes every interface call on to it unchanged. This class keeps no state
 * except that delegate. Refresh, the subscription lifecycle and the shared flows are all handled
 * by the delegate.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.Configuration;

import melnotro.dispatchers.AppDispatchers;
import app.dispatch.Localiser;
import app.session.PersistedListAccessor;
import app.remoteconfig.SmartOddsConfig;
import kotlin.jvm.internal.Intrinsics;

public final class LiveOverviewRepositoryImpl implements OverviewRepository {
    public final SubscriptionOverviewRepository delegate;

    public LiveOverviewRepositoryImpl(final AppDispatchers appDispatchers, final Configuration configuration, final UserRepository userRepository, final Localiser localiser, final PersistedListAccessor persistedListAccessor, final SmartOddsConfig smartOddsConfig, final LiveOverviewModelProvider liveOverviewModelProvider) {
        // The labels in these null checks are the names shown in the failure message. For several
        // arguments they differ from the parameter names.
        Intrinsics.checkNotNullParameter((Object)appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter((Object)configuration, "configuration");
        Intrinsics.checkNotNullParameter((Object)userRepository, "userRepository");
        Intrinsics.checkNotNullParameter((Object)localiser, "string");
        Intrinsics.checkNotNullParameter((Object)persistedListAccessor, "loadFavoriteMatchesUseCase");
        Intrinsics.checkNotNullParameter((Object)smartOddsConfig, "isSmartOddsEnabled");
        Intrinsics.checkNotNullParameter((Object)liveOverviewModelProvider, "modelProvider");
        // The argument order differs from this constructor's order. Configuration moves after
        // localiser to match the delegate's signature.
        this.delegate = new SubscriptionOverviewRepository(appDispatchers, userRepository, localiser, configuration, persistedListAccessor, smartOddsConfig, liveOverviewModelProvider);
    }
    @Override
    public kotlinx.coroutines.flow.SharedFlow state() {
        return this.delegate.state();
    }
    @Override
    public void refresh() {
        this.delegate.refresh();
    }
    @Override
    public kotlinx.coroutines.flow.SharedFlow subscribe() {
        return this.delegate.subscribe();
    }
    @Override
    public void closePreviousSubscription() {
        // Close and connect are passed on as separate calls. Any order between them is up to the
        // caller and the delegate.
        this.delegate.closePreviousSubscription();
    }
    @Override
    public void connectToSubscription() {
        this.delegate.connectToSubscription();
    }
}
