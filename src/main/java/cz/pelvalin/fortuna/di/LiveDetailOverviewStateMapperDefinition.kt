/*
 * Creates a LiveDetailOverviewStateMapper from brand, localisation, odds-state and
 * conditional-icon bindings in the scope, returning it as Any so callers must cast.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.odds.presentation.OddStateMapper
import fortuna.feature.live.presentation.LiveDetailOverviewStateMapper
import app.logging.BrandProvider
import melnotro.icon.ConditionalIconMapper
import app.dispatch.Localiser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveDetailOverviewStateMapperDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // oddsHelper is filled from the OddStateMapper binding; the parameters holder is never
        // read, so per-call arguments have no effect.
        return LiveDetailOverviewStateMapper(
            brandProvider = scope.get<BrandProvider>(),
            localizer = scope.get<Localiser>(),
            oddsHelper = scope.get<OddStateMapper>(),
            conditionalIconMapper = scope.get<ConditionalIconMapper>(),
        )
    }
}
