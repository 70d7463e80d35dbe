package cz.pelvalin.fortuna.di

import app.home.MatchStartNotifier
import java.util.concurrent.Executors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheStoreDefinition : BeanDefinition<MatchStartNotifier> {

    /**
     * Needs only the event start DAO from the scope.
     */
    override fun Scope.createInstance(parameterList: ParametersHolder) = MatchStartNotifier(
        get(),
        // The notifier's default executor: one thread, so a cancel queued after a schedule applies last.
        Executors.newSingleThreadExecutor()
    )
}
