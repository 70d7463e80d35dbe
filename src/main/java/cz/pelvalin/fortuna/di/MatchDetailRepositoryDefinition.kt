/*
 * Provides the SubscriptionSource binding as MatchDetailRepositoryImpl, built from dispatchers,
 * the live service and an odds helper, all resolved from the Koin scope by type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchDetailRepositoryImpl
import app.home.SubscriptionSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchDetailRepositoryDefinition : BeanDefinition<SubscriptionSource> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = MatchDetailRepositoryImpl(
        dispatchers = get(),
        liveService = get(),
        oddsHelper = get()
    )
}
