package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository
import app.userprofile.EvlaFenUserProfileUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvlaFenUserProfileUpdaterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // EvlaFenUserProfileRepository is looked up on every invocation, not captured when
        // this factory is constructed.
        return EvlaFenUserProfileUpdater(
            scope.get<EvlaFenUserProfileRepository>()
        )
    }
}
