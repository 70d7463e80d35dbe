/*
 * Creates an EvlaFenUserProfileRemover for Koin, taking its single dependency from the requesting
 * scope and ignoring the passed parameters.
 */
package fortuna.feature.evlaFen.di

import app.userprofile.EvlaFenUserProfileRemover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EvlaFenUserProfileRemoverFactory : (Scope, ParametersHolder) -> EvlaFenUserProfileRemover {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
        EvlaFenUserProfileRemover = EvlaFenUserProfileRemover(scope.get())
}
