package cz.pelvalin.fortuna.di

import app.home.MatchStartNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheStoreDefinition : BeanDefinition<MatchStartNotifier> {

    /**
     * Needs only the event start DAO from the scope.
     */
    override fun Scope.createInstance(parameterList: ParametersHolder) = MatchStartNotifier(
        eventStartDao = get()
    )
}
