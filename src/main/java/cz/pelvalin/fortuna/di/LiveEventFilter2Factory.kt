package cz.pelvalin.fortuna.di

import app.auth.LiveEventFilter2
import melnotro.datetime.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveEventFilter2Factory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Needs a CacheSource definition reachable from this scope, or Koin throws when invoked.
        return LiveEventFilter2(
            scope.get<CacheSource>()
        )
    }
}
